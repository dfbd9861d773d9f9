/*
 * Drives a device screen through three requests: a token-and-flag search, a paged and sorted
 * device list, and a request that sends a device id with a status int. Each request is subscribed
 * on the IO scheduler, observed on the Android main thread and registered with addDisposable. The
 * view gets the bean on status 0, the bean's message through error otherwise, and the throwable
 * message through showError on failure. complete is called after each outcome.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.DeviceContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DevicePresenter extends RxPresenter<DeviceContract.View> implements DeviceContract.Presenter {

    @Override
    public void getdevicesearchs(String token,String flag) {
        addDisposable(ReaderRepository.getInstance().getdevicesearchs(token,flag)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            if(baseBean.getStatus() ==0){
                mView.showdevicesearchs( baseBean );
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
    public void getdevice(String token,int page,int pagesize,int sort,int oilTypeid,String oilNo) {
        // page, pagesize, sort, oilTypeid and oilNo are sent unchanged, and none is checked here.
        addDisposable(ReaderRepository.getInstance().getdevice(token,page,pagesize,sort,oilTypeid,oilNo)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            if(baseBean.getStatus() ==0){
                mView.showdevice( baseBean );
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
    public void getopendev(String token,int device_id,int status) {
        // device_id and status are both ints and reach the repository unchanged, so the caller
        // chooses which status value is sent.
        addDisposable(ReaderRepository.getInstance().getopendev(token,device_id,status)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            // This tests the status of the response bean, not the status argument sent with the
            // request.
            if(baseBean.getStatus() ==0){
                mView.showopendev( baseBean );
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
