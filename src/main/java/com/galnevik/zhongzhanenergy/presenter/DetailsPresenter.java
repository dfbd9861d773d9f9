/*
 * Serves four lookups for one view: an energy value log, a coupon list filtered by a status int, a
 * member integral list, and a mall login request. All four follow the same flow: the repository
 * observable runs on the IO scheduler, results are observed on the main thread, and addDisposable
 * receives the subscription. Status 0 goes to the method's own show callback, and any other status
 * goes to error with the bean's message. Every path ends with complete.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.DetailsContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DetailsPresenter extends RxPresenter<DetailsContract.View> implements DetailsContract.Presenter {

    @Override
    public void getenergyvallog(String token,int page,int pageSize) {
        addDisposable(ReaderRepository.getInstance().getenergyvallog(token,page,pageSize)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            if(baseBean.getStatus() ==0){
                mView.showenergyvallog( baseBean );
            }else {
                mView.error( baseBean.getMessage());
            }
            mView.complete();
        },throwable -> {
            // complete runs after showError too, so the view receives it whether the request
            // succeeded, was rejected by status, or failed.
            mView.showError(throwable.getMessage());
            mView.complete();
        }));
    }

    @Override
    public void getcouponlist(String token,int page,int pagesize,int status) {
        // The status argument is a request filter sent to the repository. It is separate from the
        // response status that the bean callback checks.
        addDisposable(ReaderRepository.getInstance().getcouponlist(token,page,pagesize,status)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            if(baseBean.getStatus() ==0){
                mView.showcouponlist( baseBean );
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
    public void getmemberintegral(String token,int page,int pageSize,String flag,String integral) {
        // flag and integral are forwarded as strings, without parsing or ordering checks.
        addDisposable(ReaderRepository.getInstance().getmemberintegral(token,page,pageSize,flag,integral)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            if(baseBean.getStatus() ==0){
                mView.showmemberintegral( baseBean );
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
    public void getmalllogin(String token) {
        // Only the token is sent. On success the returned bean goes to showmalllogin as it is.
        addDisposable(ReaderRepository.getInstance().getmalllogin(token)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            if(baseBean.getStatus() ==0){
                mView.showmalllogin( baseBean );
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
