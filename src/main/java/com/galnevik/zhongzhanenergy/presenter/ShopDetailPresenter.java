/*
 * Requests paged shop detail data from ReaderRepository using a token, a page number, a page size
 * and an id, and observes the response on the main thread for the ShopDetailContract view.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.ShopDetailContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * page and Page_size are ints while id is a String. Callers must convert each value to
 * the type this signature expects.
 */
public class ShopDetailPresenter extends RxPresenter<ShopDetailContract.View> implements ShopDetailContract.Presenter {
    @Override
    public void getShopDetail(String token, int page, int Page_size, String id) {
        // The page ints pass straight through with no bounds check, so page 1 with Page_size 10
        // reaches the repository as exactly 1 and 10.
        addDisposable(ReaderRepository.getInstance().getShopDetail(token, page, Page_size, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(login -> {
                    if (login.getStatus() == 0) {
                        mView.showShopDetail(login);
                    } else {
                        // Unlike the other presenters here, a non-zero status shows a fixed
                        // literal text instead of the server's getMessage, so the server's reason
                        // does not reach the view.
                        mView.error("接口错误");
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));

    }





}
