/*
 * Loads two records for one order number: flow info and sub-flow info, each requested with the
 * token and order_no. The two methods share no state besides the view. Each runs on the IO
 * scheduler, delivers on the main thread and hands its subscription to addDisposable. Status 0
 * reaches the matching show method, other statuses reach error, thrown errors reach showError, and
 * complete is called last in every case.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.DeviceorderContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceorderPresenter extends RxPresenter<DeviceorderContract.View> implements DeviceorderContract.Presenter {

    @Override
    public void getflowinfo(String token,String order_no) {
        addDisposable(ReaderRepository.getInstance().getflowinfo(token,order_no)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            if(baseBean.getStatus() ==0){
                mView.showflowinfo( baseBean );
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
    public void getsubflowinfo(String token,String order_no) {
        // Takes the same arguments as getflowinfo. Only the repository method and the show
        // callback differ.
        addDisposable(ReaderRepository.getInstance().getsubflowinfo(token,order_no)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            if(baseBean.getStatus() ==0){
                mView.showsubflowinfo( baseBean );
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
