/*
 * Loads the VIP view data for a token and hands it to the view when the status is 0; other
 * statuses go to error with the server message, and complete follows every result or failure.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.MemberpackageContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MemberpackagePresenter extends RxPresenter<MemberpackageContract.View> implements MemberpackageContract.Presenter {
    @Override
    public void getvipview(String token) {
        // The repository call is subscribed on RxJava's io scheduler and observed on the Android
        // main thread, so the view methods below run on that thread.
        Disposable disposable = ReaderRepository.getInstance().getvipview(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showvipview(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, e -> {
                    mView.showError(e.getMessage());
                    mView.complete();
                });
        addDisposable(disposable);

    }
}
