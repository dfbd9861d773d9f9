/*
 * Backs the WodeContract view with four requests: user details, a verification status, a
 * customer-service phone number, and a head image request that takes app and file strings. Each
 * method runs its ReaderRepository call on the IO scheduler, handles the reply on the main thread,
 * and calls complete after the reply or after showError. The status checks differ per method.
 * getDetail treats 1, 100 and 101 as a lost login, getStatus compares a string status against "1",
 * and the other two accept only status 0.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.WodeContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WodePresenter extends RxPresenter<WodeContract.View> implements WodeContract.Presenter {
    @Override
    public void getDetail(final String token) {
        addDisposable(ReaderRepository.getInstance()
                .userVerify(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userVerifyBean -> {
                    // Only these three codes lead to relogin. Every other status reaches
                    // showDetail, including values that are not 0; for example, status 2 is shown
                    // as details. Statuses 100 and 101 also trigger the logout in
                    // ReaderHelper.CodeInterceptor.
                    if (userVerifyBean.getStatus() == 1 || userVerifyBean.getStatus() == 100 || userVerifyBean.getStatus() == 101) {
                        mView.relogin(userVerifyBean.getMessage());
                    } else {
                        mView.showDetail(userVerifyBean);
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                })
        );
    }

    @Override
    public void getStatus(final String token) {
        addDisposable(ReaderRepository.getInstance()
                .yzUserVerify(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageBean -> {
                    // Here the status is a string. Only "1" counts as a failure, so "0", "101" or
                    // any other text reaches showStatus.
                    if (!messageBean.getStatus().equals("1")) {
                        mView.showStatus(messageBean);
                    } else {
                        mView.error(messageBean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                })
        );
    }

    @Override
    public void getkfphone(final String token) {
        addDisposable(ReaderRepository.getInstance()
                .getkfphone(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageBean -> {
                    if (messageBean.getStatus() == 0) {
                        mView.showkfphone(messageBean);
                    } else {
                        mView.error(messageBean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                })
        );
    }

    @Override
    public void getheadimg(final String token, final String app, final String file) {
        addDisposable(ReaderRepository.getInstance()
                .getheadimg(token, app, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photoBean -> {
                    if (photoBean.getStatus() == 0) {
                        mView.showheadimg(photoBean);
                    } else {
                        mView.error(photoBean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                })
        );
    }


}
