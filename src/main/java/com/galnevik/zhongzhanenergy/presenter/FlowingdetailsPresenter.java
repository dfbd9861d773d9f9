/*
 * Loads one page of shopkeeper flow with the same repository call, scheduling and status handling
 * as FlowdetailsPresenter.getshoperflow: status 0 shows the page, other statuses go to error, and
 * complete follows.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.FlowingdetailsContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FlowingdetailsPresenter extends RxPresenter<FlowingdetailsContract.View> implements FlowingdetailsContract.Presenter {

    @Override
    public void getshoperflow(String token, int page, int limit,int flag) {
        Disposable disposable = ReaderRepository.getInstance().getshoperflow(token, page, limit,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // This check runs on the main thread, after observeOn, so the view calls here
                    // need no thread switch.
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
