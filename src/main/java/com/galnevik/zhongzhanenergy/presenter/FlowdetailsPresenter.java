/*
 * Requests flow details, shop-opening data, shopkeeper info and shopkeeper flow from the
 * ReaderRepository singleton and hands each reply to the view. Every chain runs its request on
 * RxJava's io scheduler and delivers its callbacks on the Android main thread, so the view methods
 * run there. Three of the four methods route a reply by its status, with 0 going to a show method
 * and any other value going to error with the server message; getopenshop shows every reply. Every
 * path ends with complete, and each subscription is passed to addDisposable.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.FlowdetailsContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FlowdetailsPresenter extends RxPresenter<FlowdetailsContract.View> implements FlowdetailsContract.Presenter {

    @Override
    public void getFlowDetail(String token, int page, int limit, String channel, String flag) {
        Disposable disposable = ReaderRepository.getInstance().getFlowDetail(token, page, limit, channel, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // A non-zero status passes the server message on to the view.
                    if (bean.getStatus() == 0) {
                        mView.showFlowDetail(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, e -> {
                    // A signalled error skips the status check, and the Throwable's message, which
                    // may be null, goes to showError as is.
                    mView.showError(e.getMessage());
                    mView.complete();
                });
        // The request already started inside subscribe, so the Disposable is registered only after
        // the request is under way.
        addDisposable(disposable);

    }

    @Override
    public void getopenshop(String token) {
        Disposable disposable = ReaderRepository.getInstance().getopenshop(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // There is no status check here, so a reply with any status goes to
                    // showtopenshop.
                    mView.showtopenshop(bean);
                    mView.complete();
                }, e -> {
                    mView.showError(e.getMessage());
                    mView.complete();
                });
        addDisposable(disposable);

    }

    @Override
    public void getshoperinfo(String token, String priceGun) {
        // priceGun is a String here, while getshoperflow takes an int flag.
        Disposable disposable = ReaderRepository.getInstance().getshoperinfo(token, priceGun)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showshoperinfo(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, e -> {
                    mView.showError(e.getMessage());
                    mView.complete();
                });
        addDisposable(disposable);

    }

    @Override
    public void getshoperflow(String token, int page, int limit,int flag) {
        // page, limit and flag go through unchanged; FlowingdetailsPresenter makes the same
        // repository call.
        Disposable disposable = ReaderRepository.getInstance().getshoperflow(token, page, limit,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showshoperflow(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, e -> {
                    mView.showError(e.getMessage());
                    mView.complete();
                });
        addDisposable(disposable);

    }

}
