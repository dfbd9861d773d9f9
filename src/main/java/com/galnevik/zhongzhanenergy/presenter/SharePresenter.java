/*
 * Makes a single getmyshare request for a user token through ReaderRepository on the io scheduler
 * and delivers the response on the main thread to the ShareContract view.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.ShareContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SharePresenter extends RxPresenter<ShareContract.View> implements ShareContract.Presenter {
    @Override
    public void getmyshare(String userToken) {
        addDisposable(ReaderRepository.getInstance().getmyshare(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(login -> {
                    if (login.getStatus() == 0) {
                        mView.showmyshare(login);
                    } else {
                        mView.error(login.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    // A failed request passes throwable.getMessage to showError and still calls
                    // complete, which matches the non-zero status path.
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }
}
