/*
 * Runs three lookups for the view of TGYsearchContract through the ReaderRepository singleton: one
 * with userToken and name, one with no arguments, and one keyed by county_code. Each subscribes on
 * the io scheduler, is observed on the Android main thread and is registered with addDisposable.
 * Status 0 goes to its show method, other statuses go to error(), failures go to showError(), and
 * complete() ends every path.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.TGYsearchContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TGYsearchPresenter extends RxPresenter<TGYsearchContract.View> implements TGYsearchContract.Presenter {

    @Override
    public void getcounty(String userToken, String name) {
        // The request is getcounty, but its success result goes to showcompany. The view's
        // showcompany must therefore accept the bean type that getcounty returns.
        addDisposable(ReaderRepository.getInstance().getcounty(userToken, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showcompany(bean);

                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    @Override
    public void getcitypy() {
        // getcitypy sends no token and no arguments.
        addDisposable(ReaderRepository.getInstance().getcitypy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showcitypy(bean);

                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    /**
     * Only county_code is sent. Any non-zero status shows the server's message through error().
     */
    @Override
    public void getcompanycounty(String county_code) {
        addDisposable(ReaderRepository.getInstance().getcompanycounty(county_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showcompanycounty(bean);

                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }
}
