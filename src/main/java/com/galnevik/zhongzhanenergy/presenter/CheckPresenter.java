/*
 * Requests one page of shop orders for a flag through the ReaderRepository singleton on the io
 * scheduler. It passes status 0 replies to showshoporderlist on the main thread and everything
 * else to error or showError, then calls complete.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.CheckContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CheckPresenter extends RxPresenter<CheckContract.View> implements CheckContract.Presenter {

    /**
     * page and pageSize are forwarded unchanged; the presenter keeps no page counter, so the view
     * must track which page to ask for next.
     */
    @Override
    public void getshoporderlist(String token, String flag, int page, int pageSize) {
        addDisposable(ReaderRepository.getInstance()
                .getshoporderlist(token,flag,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showshoporderlist(bean);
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
