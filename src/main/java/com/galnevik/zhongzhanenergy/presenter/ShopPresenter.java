/*
 * Sends two shop requests through the ReaderRepository singleton and reports each result to the
 * ShopContract view. Both subscribe on the io scheduler and observe on the Android main thread,
 * treat status 0 as success, and call complete after every outcome, including thrown errors.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.ShopContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Both requests take a token and one String value. They differ only in the repository call and in
 * which view callback receives a successful result.
 */
public class ShopPresenter extends RxPresenter<ShopContract.View> implements ShopContract.Presenter {
    @Override
    public void getshop(String token, String flag) {
        addDisposable(ReaderRepository.getInstance().getshop(token, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(register -> {
                    if (register.getStatus() == 0) {
                        mView.showshop(register);
                    } else {
                        mView.error(register.getMessage());
                    }
                    // complete runs after both the success branch and the non-zero status branch,
                    // so the view gets it whatever status comes back.
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    @Override
    public void getwriteoff(String token, String order_id) {
        // order_id is forwarded as given, and a non-zero status is passed to error with the
        // server's message instead of being raised as an exception.
        addDisposable(ReaderRepository.getInstance().getwriteoff(token, order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(register -> {
                    if (register.getStatus() == 0) {
                        mView.showwriteoff(register);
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
