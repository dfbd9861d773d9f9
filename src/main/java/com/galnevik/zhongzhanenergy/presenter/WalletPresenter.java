/*
 * Loads wallet data for a WalletContract view: pages of balance payments, a reward list selected
 * by flag and page, and the trade password state. Each method runs its ReaderRepository request on
 * the IO scheduler and handles the reply on the Android main thread. A reply with status 0 goes to
 * that method's own show callback, and any other status goes to error with the server message. A
 * thrown failure goes to showError instead. complete is called last on both paths.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.WalletContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WalletPresenter extends RxPresenter<WalletContract.View> implements WalletContract.Presenter {
    @Override
    public void getbalancepayments(final String token, final int page, final int page_size) {
        // The subscription is handed to addDisposable from RxPresenter. subscribeOn(io) keeps the
        // network call off the main thread, and observeOn(mainThread) makes every mView call below
        // run on the UI thread.
        addDisposable(ReaderRepository.getInstance()
                .getbalancepayments(token, page, page_size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userVerifyBean -> {
                    // Example: a reply with status 0 reaches showbalancepayments, while status 1
                    // or 100 reaches error with that reply's message. page and page_size are not
                    // checked here.
                    if (userVerifyBean.getStatus() == 0) {
                        mView.showbalancepayments(userVerifyBean);
                    } else {
                        mView.error(userVerifyBean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                })
        );
    }

    @Override
    public void getrewardmid(final String token, final int flag, final int page, final int pagesize) {
        // The same flow as getbalancepayments. pagesize is passed to the repository unchanged.
        addDisposable(ReaderRepository.getInstance()
                .getrewardmid(token, flag, page, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userVerifyBean -> {
                    if (userVerifyBean.getStatus() == 0) {
                        mView.showrewardmid(userVerifyBean);
                    } else {
                        mView.error(userVerifyBean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                })
        );
    }

    @Override
    public void gettradepassword(String token) {
        addDisposable(ReaderRepository.getInstance()
                .gettradepassword(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userVerifyBean -> {
                    if (userVerifyBean.getStatus() == 0) {
                        mView.showtradepassword(userVerifyBean);
                    } else {
                        mView.error(userVerifyBean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                })
        );
    }
}
