/*
 * Drives the verification-code and login requests against the ReaderRepository singleton.
 * getVerifyCode requests a code for a phone, and login, getaddphone and getcbind each send a phone
 * and code together with other values. Each request runs on RxJava's io scheduler and returns on
 * the Android main thread. login and getaddphone accept status 0 or 2 as a result to show, while
 * getVerifyCode and getcbind accept only 0; any other status goes to error, and complete follows
 * every result or failure.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.LoginContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

    @Override
    public void getVerifyCode(String phone) {
        Disposable disposable = ReaderRepository.getInstance().getVerifyCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showVerifyCode(bean);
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

    @Override
    public void login(String phone, String code, String token, String type) {
        Disposable disposable = ReaderRepository.getInstance().login(phone, code, token, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Both 0 and 2 reach showLogin, and the view gets the whole bean, so it can
                    // read the status itself; status 1 or 3, for example, goes to error.
                    if (bean.getStatus() == 0 || bean.getStatus() == 2) {
                        mView.showLogin(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, e -> {
                    // A signalled failure bypasses the status check and reports the Throwable's
                    // message, which may be null.
                    mView.showError(e.getMessage());
                    mView.complete();
                });
        addDisposable(disposable);

    }

    @Override
    public void getaddphone(String phone, String code, String wxuser_id, String token) {
        Disposable disposable = ReaderRepository.getInstance().getaddphone(phone, code, wxuser_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // As in login, status 2 counts here as a result to show, not as an error.
                    if (bean.getStatus() == 0 || bean.getStatus() == 2) {
                        mView.showaddphone(bean);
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

    @Override
    public void getcbind(String token, String phone, String code) {
        Disposable disposable = ReaderRepository.getInstance().getcbind(token, phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // getcbind accepts only status 0, so a status of 2 goes to error here, unlike
                    // in login and getaddphone.
                    if (bean.getStatus() == 0) {
                        mView.showcbind(bean);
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
