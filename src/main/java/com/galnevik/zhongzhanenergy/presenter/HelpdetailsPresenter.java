/*
 * Fetches one help entry by helpId and passes it to the view when its status is 0; other statuses
 * and signalled errors reach the view as messages, and complete follows in every case.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.HelpdetailsContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HelpdetailsPresenter extends RxPresenter<HelpdetailsContract.View> implements HelpdetailsContract.Presenter {
    @Override
    public void gethelpinfo(String token, String helpId) {
        Disposable disposable = ReaderRepository.getInstance().gethelpinfo(token, helpId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showhelpinfo(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, e -> {
                    mView.showError(e.getMessage());
                    mView.complete();
                });
        // The Disposable is registered after subscribe returns, when the request has already
        // started.
        addDisposable(disposable);
    }
}
