/*
 * Fetches one page of the withdrawal record list for a WithdrawalrecordContract view. The
 * ReaderRepository call runs on the IO scheduler and its result is delivered on the main thread.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.WithdrawalrecordContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WithdrawalrecordPresenter extends RxPresenter<WithdrawalrecordContract.View> implements WithdrawalrecordContract.Presenter {
    @Override
    public void gettixianlist(final String token, final int page, final int page_size) {
        addDisposable(ReaderRepository.getInstance()
                .gettixianlist(token, page, page_size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userVerifyBean -> {
                    // Status 0 passes the whole reply to showtixianlist. Any other status shows
                    // the server message through error. complete runs after either branch, and
                    // also after showError.
                    if (userVerifyBean.getStatus() == 0) {
                        mView.showtixianlist(userVerifyBean);
                    } else {
                        mView.error(userVerifyBean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                })
        );
    }


}
