/*
 * Fetches one page of subflow entries from the ReaderRepository singleton on RxJava's io scheduler
 * and reports back on the Android main thread.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.FlowingContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one page of subflow entries filtered by order_no, status, time range and searchkey. All
 * arguments pass to the repository unchanged.
 */
public class FlowingPresenter extends RxPresenter<FlowingContract.View> implements FlowingContract.Presenter {
    @Override
    public void getsubflow(String token, int page, int limit, String order_no, int status, String startdate, String overdate,String searchkey) {
        Disposable disposable = ReaderRepository.getInstance().getsubflow(token, page, limit, order_no, status, startdate, overdate, searchkey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Status 0 shows the page, and any other status sends the server message to
                    // error; complete runs after either branch.
                    if (bean.getStatus() == 0) {
                        mView.showsubflow(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, e -> {
                    // A signalled error bypasses the status check and reports the Throwable's
                    // message, which may be null.
                    mView.showError(e.getMessage());
                    mView.complete();
                });
        // The Disposable is handed to addDisposable, inherited from RxPresenter.
        addDisposable(disposable);

    }
}
