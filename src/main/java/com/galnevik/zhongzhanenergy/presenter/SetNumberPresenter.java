/*
 * Sends two requests through the ReaderRepository singleton: one submits a password change with a
 * phone number and code, and the other asks for a verification code for a phone. Each outcome goes
 * to the attached SetNumberContract view. Each request runs on the RxJava io scheduler and its
 * result is observed on the Android main thread. A status of 0 goes to the success callback, and
 * any other status goes to error with the server's message. complete is called after every result
 * and after every thrown error.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.SetNumberContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SetNumberPresenter  extends RxPresenter<SetNumberContract.View> implements SetNumberContract.Presenter {
    @Override
    public void getpassword(String userToken, String password, String re_password, String phone, String code) {
        // All five arguments are Strings forwarded positionally, so their order must match the
        // repository's getpassword signature; password and re_password are passed through
        // unchanged with no comparison here.
        addDisposable(ReaderRepository.getInstance().getpassword( userToken, password, re_password, phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(register -> {
                    if (register.getStatus() == 0) {
                        mView.showpassword(register);
                    } else {
                        mView.error(register.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    // Throwable.getMessage can return null for exceptions built without a message,
                    // so showError may receive null.
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));

    }

    @Override
    public void getVerifyCode(String phone) {
        addDisposable(ReaderRepository.getInstance().getVerifyCode( phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(register -> {
                    if (register.getStatus() == 0) {
                        mView.showVerifyCode(register);
                    } else {
                        mView.error(register.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }


}
