/*
 * Fetches goods information and a mall view for an order screen, both keyed by a token. Each
 * request runs on the IO scheduler, its result is observed on the Android main thread, and the
 * subscription goes to addDisposable. A status of 0 sends the bean to the matching show method,
 * and any other status sends its message to error. A thrown error goes to showError, and complete
 * is called last on every path.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.CommodityOrderContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommodityOrderPresenter extends RxPresenter<CommodityOrderContract.View> implements CommodityOrderContract.Presenter {

    @Override
    public void getgoodsinfo(String token,String goodsId) {
        addDisposable(ReaderRepository.getInstance().getgoodsinfo(token,goodsId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            // Only status 0 counts as success. A status of 1, for example, routes the bean's
            // message to error, and showgoodsinfo is not called.
            if(baseBean.getStatus() ==0){
                mView.showgoodsinfo( baseBean );
            }else {
                mView.error( baseBean.getMessage());
            }
            mView.complete();
        },throwable -> {
            mView.showError(throwable.getMessage());
            mView.complete();
        }));
    }

    @Override
    public void getmallview(String token,String flag,String goodsId,String addressId) {
        // flag, goodsId and addressId are passed through unchanged, and no value is checked
        // here.
        addDisposable(ReaderRepository.getInstance().getmallview(token,flag,goodsId,addressId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            if(baseBean.getStatus() ==0){
                mView.showmallview( baseBean );
            }else {
                mView.error( baseBean.getMessage());
            }
            mView.complete();
        },throwable -> {
            mView.showError(throwable.getMessage());
            mView.complete();
        }));
    }
}
