package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.CZBDetailContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CZBDetailPresenter extends RxPresenter<CZBDetailContract.View> implements CZBDetailContract.Presenter {
    @Override
    public void getDetail(String token, String czb, String phone, String micro, String order) {
        addDisposable(ReaderRepository.getInstance()
                .getDetail(token,czb,phone,micro,order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Success also requires non-null data. A status-0 reply without data goes to
                    // error() with whatever message it carries.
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

    @Override
    public void getsubmitorder(String token, String czb, String sku, String name, String mobile, String province, String city, String district, String address, int num, int pay, String message, String discount) {
        addDisposable(ReaderRepository.getInstance()
                .getsubmitorder(token,czb,sku,name,mobile,province,city,district,address,num,pay,message,discount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Status 100 is routed to showsubmitorder together with 0. The view has to
                    // tell the two cases apart from the bean itself.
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
    public void gettypay(String token, String code, String type) {
        addDisposable(ReaderRepository.getInstance()
                .gettypay(token,code,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // As with getDetail, status 0 alone is not enough. The data must also be
                    // present before showtypay runs.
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
