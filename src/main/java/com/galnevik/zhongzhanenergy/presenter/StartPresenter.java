/*
 * Makes one request, getappstart, through the ReaderRepository singleton on the io scheduler and
 * delivers the result on the Android main thread. A status of 0 goes to showappstart(), any other
 * status sends the server's message to error(), and a failure goes to showError(). complete()
 * follows each outcome.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.StartContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StartPresenter extends RxPresenter<StartContract.View> implements StartContract.Presenter {

    @Override
    public void getappstart() {
        addDisposable(ReaderRepository.getInstance().getappstart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showappstart(bean);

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
