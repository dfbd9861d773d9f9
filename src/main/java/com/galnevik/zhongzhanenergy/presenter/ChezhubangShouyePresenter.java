/*
 * Loads three data sets for the home view: a token-keyed shownewgift request, the filter items,
 * and a paged oil list filtered by many arguments. Each method takes the observable from the
 * repository singleton, runs it on the IO scheduler, switches delivery to the Android main thread,
 * and hands the subscription to addDisposable. A bean status of 0 counts as success and goes to
 * the matching show callback. Every path, including a thrown error, ends with complete.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.ChezhubangShouyeContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChezhubangShouyePresenter extends RxPresenter<ChezhubangShouyeContract.View> implements ChezhubangShouyeContract.Presenter {

    @Override
    public void getshownewgift(String token) {
        addDisposable(ReaderRepository.getInstance().getshownewgift(token)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            // Unlike the other two methods, this one has no else branch. A nonzero status reaches
            // the view only as complete, with no message and no error call.
            if(baseBean.getStatus() ==0){
                mView.showshownewgift( baseBean );
            }
            mView.complete();
        },throwable -> {
            // Any error signalled by the observable lands here instead of in the bean callback.
            // Throwable.getMessage can be null, and complete is still called on this path.
            mView.showError(throwable.getMessage());
            mView.complete();
        }));
    }

    @Override
    public void getfilteritem() {
        addDisposable(ReaderRepository.getInstance().getfilteritem()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            if(baseBean.getStatus() ==0){
                mView.showfilteritem( baseBean );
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
    public void getoillist(String countyName,String latitude,String longitude,String oilNo,String distance,String gasType,String selset,String gasName,int page,int pageSize,String channel) {
        // All eleven arguments reach the repository in the same order. Only page and pageSize are
        // ints; the rest, including latitude and longitude, are passed as strings.
        addDisposable(ReaderRepository.getInstance().getoillist(countyName,latitude,longitude,oilNo,distance,gasType,selset,gasName,page,pageSize,channel)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            if(baseBean.getStatus() ==0){
                mView.showoillis( baseBean );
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
