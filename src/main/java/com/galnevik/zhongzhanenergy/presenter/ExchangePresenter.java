/*
 * Handles four exchange requests: the last binding for a cshare_id, a paged binding list, an
 * unbind request, and an exchange of a balance string. Each runs on the IO scheduler, is observed
 * on the main thread and is registered with addDisposable. Three of them check the bean's status
 * and send nonzero results to error. getcbindinfo does not, so its view callback receives beans of
 * any status.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.ExchangeContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExchangePresenter extends RxPresenter<ExchangeContract.View> implements ExchangeContract.Presenter {

    @Override
    public void getcbindlast(String token,int cshare_id) {
        addDisposable(ReaderRepository.getInstance().getcbindlast(token,cshare_id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            if(baseBean.getStatus() ==0){
                mView.showcbindlast( baseBean );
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
    public void getcbindinfo(String token,int page,int pageSize) {
        addDisposable(ReaderRepository.getInstance().getcbindinfo(token,page,pageSize)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            // This callback has no status check. The bean goes to showcbindinfo whatever its
            // status, and error is never called from this method.
            mView.showcbindinfo( baseBean );
            mView.complete();
        },throwable -> {
            mView.showError(throwable.getMessage());
            mView.complete();
        }));
    }

    @Override
    public void getunbindcshare(String token) {
        // Only the token is sent, so the request carries no cshare_id or other binding id.
        addDisposable(ReaderRepository.getInstance().getunbindcshare(token)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            if(baseBean.getStatus() ==0){
                mView.showunbindcshare( baseBean );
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
    public void getcexchange(String token,String balance) {
        // balance is forwarded as given, and this presenter does not validate it.
        addDisposable(ReaderRepository.getInstance().getcexchange(token,balance)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            if(baseBean.getStatus() ==0){
                mView.showcexchange( baseBean );
            }else {
                mView.error( baseBean.getMessage());
            }
            mView.complete();
        },throwable -> {
            // A thrown error skips both showcexchange and error. The view sees showError and then
            // complete.
            mView.showError(throwable.getMessage());
            mView.complete();
        }));
    }
}
