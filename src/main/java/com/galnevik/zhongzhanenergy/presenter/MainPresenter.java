/*
 * Checks the user token through the repository's userVerify call and reports the reply to the view
 * on the Android main thread.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.MainContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {
    @Override
    public void getDetail(String token) {
        Disposable disposable = ReaderRepository.getInstance().userVerify(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // The test is the reverse of the other presenters: only status 1 goes to
                    // error, so 0, 2 or any other value reaches showDetail.
                    if (bean.getStatus() != 1) {
                        mView.showDetail(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, e -> {
                    // Errors signalled by the chain reach showError instead, followed by complete.
                    mView.showError(e.getMessage());
                    mView.complete();
                });
        addDisposable(disposable);

    }
}
