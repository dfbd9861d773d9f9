/*
 * Requests a page of shop data from getpromotershoper, passing page, pageSize, type, coordinates,
 * channel and flag through untouched. The reply is observed on the main thread and routed to
 * showpromotershoper or error, and a stream failure goes to showError, with complete last each
 * time.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.AuditContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuditPresenter extends RxPresenter<AuditContract.View> implements AuditContract.Presenter {
    @Override
    public void getpromotershoper(String token, int page, int pageSize, String type, String latitude, String longitude, String channel, String flag) {
        // The coordinates stay strings, so no numeric conversion or range check is done before the
        // request.
        addDisposable(ReaderRepository.getInstance()
                .getpromotershoper(token,page,pageSize,type, latitude,longitude,channel,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // A non-zero status passes the server message on to error().
                    if (bean.getStatus()==0){
                        mView.showpromotershoper(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                },e->{
                    // An error signalled by the stream skips the status check and still ends with
                    // complete.
                    mView.showError(e.getMessage());
                    mView.complete();
                }));
    }
}
