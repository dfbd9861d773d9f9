/*
 * Loads one page of promoter shops from the ReaderRepository singleton, running the request on
 * RxJava's io scheduler and reporting on the Android main thread.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.MyOilContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyOilPresenter extends RxPresenter<MyOilContract.View> implements MyOilContract.Presenter {
    /**
     * Results are filtered by type, latitude, longitude, channel and flag, all passed through
     * as given.
     */
    @Override
    public void getpromotershoper(String userToken, int page, int limit, String type, String latitude, String longitude, String channel, String flag) {
        Disposable disposable = ReaderRepository.getInstance().getpromotershoper(userToken, page, limit, type, latitude, longitude, channel, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // A non-zero status passes the server message on to the view.
                    if (bean.getStatus() == 0) {
                        mView.showpromotershoper(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    // complete runs after both the show and error branches, and again on the
                    // failure path below, so every reply or failure ends with it.
                    mView.complete();
                }, e -> {
                    // A signalled failure reports the Throwable's message, which may be null,
                    // without a status check.
                    mView.showError(e.getMessage());
                    mView.complete();
                });
        addDisposable(disposable);

    }
}
