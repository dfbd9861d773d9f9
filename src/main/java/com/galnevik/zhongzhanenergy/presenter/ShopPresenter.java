package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.ShopContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Both requests take the same token and code pair. They differ only in the repository call and in
 * which view callback receives a successful result.
 */
public class ShopPresenter extends RxPresenter<ShopContract.View> implements ShopContract.Presenter {
    @Override
    public void getshop(String token, String code) {
        addDisposable(ReaderRepository.getInstance().getshop(token, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(register -> {
                    if (register.getStatus() == 0) {
                        mView.showshop(register);
                    } else {
                        mView.error(register.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    @Override
    public void getwriteoff(String token, String code) {
        // The write-off result reaches showwriteoff only on status 0. Other statuses and failed
        // calls still end with complete().
        addDisposable(ReaderRepository.getInstance().getwriteoff(token, code)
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
