/*
 * Sends two requests for the RecordmanageContract view: a submission built from type, account,
 * ac_name and price, and an income info query. Both run on an io thread, report back on the main
 * thread, and are registered through addDisposable. A status 0 reply is shown, and any other
 * status goes to error. Failures go to showError, and complete is called in every case.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.RecordmanageContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecordmanagePresenter extends RxPresenter<RecordmanageContract.View>
        implements RecordmanageContract.Presenter {

    /**
     * type, account, ac_name and price go to the repository unchanged, so any formatting is set
     * by the caller.
     */
    @Override
    public void getRecordmanage(String token, int type, String account, String ac_name, String price) {
        addDisposable(ReaderRepository.getInstance()
                .getRecordmanage(token, type, account, ac_name, price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Only status 0 reaches showRecordmanage. For example, status 1 sends the
                    // server message to error and skips the show call.
                    if (bean.getStatus() == 0) {
                        mView.showRecordmanage(bean);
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
     * Only the token is sent. A status 0 reply goes to showincomeinfo, and anything else goes to
     * error with the server message.
     */
    @Override
    public void getincomeinfo(String token) {
        addDisposable(ReaderRepository.getInstance()
                .getincomeinfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showincomeinfo(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    // getMessage may be null, and showError receives it unchanged.
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }
}
