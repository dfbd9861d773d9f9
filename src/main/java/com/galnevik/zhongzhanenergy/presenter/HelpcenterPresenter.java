/*
 * Loads one page of help entries. The request runs on RxJava's io scheduler and the reply returns
 * on the Android main thread, where status 0 goes to showhelplist and any other status goes to
 * error.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.HelpcenterContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HelpcenterPresenter extends RxPresenter<HelpcenterContract.View> implements HelpcenterContract.Presenter {
    @Override
    public void gethelplist(String token,int page, int limit) {
        Disposable disposable = ReaderRepository.getInstance().gethelplist(token,page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showhelplist(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, e -> {
                    // complete is also called on the failure path, so the view sees it whether the
                    // request succeeds, is rejected by its status or fails.
                    mView.showError(e.getMessage());
                    mView.complete();
                });
        addDisposable(disposable);
    }

}
