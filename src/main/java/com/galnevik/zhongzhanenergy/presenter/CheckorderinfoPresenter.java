/*
 * Reads one order's details and sends a write-off for an order through the ReaderRepository
 * singleton, each on the io scheduler with results on the main thread. Status 0 goes to the
 * matching show method, other statuses to error and stream failures to showError, and complete
 * closes every path.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.CheckorderinfoContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CheckorderinfoPresenter extends RxPresenter<CheckorderinfoContract.View> implements CheckorderinfoContract.Presenter {

    /**
     * orderId is a string passed through untouched; status 0 hands the whole bean to
     * showcheckorderinfo.
     */
    @Override
    public void getcheckorderinfo(String token, String orderId) {
        addDisposable(ReaderRepository.getInstance()
                .getcheckorderinfo(token,orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showcheckorderinfo(bean);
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
     * The write-off is not checked against the order details loaded earlier; whichever order_id
     * the caller passes is sent, and a non-zero status reply only reaches error.
     */
    @Override
    public void getwriteoff(String token, String order_id) {
        addDisposable(ReaderRepository.getInstance()
                .getwriteoff(token,order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showwriteoff(bean);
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
