/*
 * Loads station detail, submits an order and fetches payment data through the ReaderRepository
 * singleton. Each request runs on the io scheduler and is observed on the main thread. The three
 * methods use different success tests: getDetail and gettypay also require non-null data, while
 * getsubmitorder accepts two status codes. Every path ends with complete.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.CZBDetailContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CZBDetailPresenter extends RxPresenter<CZBDetailContract.View> implements CZBDetailContract.Presenter {
    @Override
    public void getDetail(String token, String gasId, String latitude, String longitude, String channel) {
        addDisposable(ReaderRepository.getInstance()
                .getDetail(token,gasId,latitude,longitude,channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Success needs both status 0 and non-null data; a status 0 reply with null
                    // data goes to error with whatever message that bean carries.
                    if (bean.getStatus() == 0 && bean.getData() != null) {
                        mView.showDetail(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                },e->{
                    mView.showError(e.getMessage());
                    mView.complete();
                }));
    }

    /**
     * All thirteen arguments, trade_password included, are forwarded in order, and this presenter
     * neither stores nor inspects any of them.
     */
    @Override
    public void getsubmitorder(String token, String gasId, String gasName, String gunNo, String oilType, String oilNo, String consumePrice, String channel, String deviceId, int payType, int source, String trade_password, String order_no) {
        addDisposable(ReaderRepository.getInstance()
                .getsubmitorder(token,gasId,gasName,gunNo,oilType,oilNo,consumePrice,channel,deviceId,payType,source,trade_password,order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Status 100 is accepted alongside 0, so both reach showsubmitorder and the
                    // view must read the bean to tell them apart; any other code, such as 1, goes
                    // to error.
                    if (bean.getStatus() == 0||bean.getStatus()==100) {
                        mView.showsubmitorder(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                },e->{
                    mView.showError(e.getMessage());
                    mView.complete();
                }));
    }

    @Override
    public void gettypay(String token, String gasId, String gunNo) {
        addDisposable(ReaderRepository.getInstance()
                .gettypay(token,gasId,gunNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // This uses the same null-data guard as getDetail, so showtypay never receives
                    // a bean whose getData returns null.
                    if (bean.getStatus() == 0 && bean.getData()!=null) {
                        mView.showtypay(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                },e->{
                    mView.showError(e.getMessage());
                    mView.complete();
                }));
    }
}
