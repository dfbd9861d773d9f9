/*
 * Fetches one service's details by serviceId for the ServiceinfoContract view. The request runs on
 * an io thread and is delivered on the main thread. Status 0 shows the info, other statuses go to
 * error, failures go to showError, and complete ends each path.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.ServiceinfoContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ServiceinfoPresenter extends RxPresenter<ServiceinfoContract.View>
        implements ServiceinfoContract.Presenter {

    /**
     * The token and serviceId are passed unchanged. The presenter keeps nothing between calls, so
     * each call starts a fresh request.
     */
    @Override
    public void getserverinfo(String token, String serviceId) {
        addDisposable(ReaderRepository.getInstance()
                .getserverinfo(token, serviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showserverinfo(bean);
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
