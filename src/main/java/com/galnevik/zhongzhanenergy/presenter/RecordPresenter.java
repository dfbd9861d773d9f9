/*
 * Fetches one page of records for the RecordContract view. The request runs on an io thread and
 * the result is delivered on the main thread. Status 0 shows the records, other statuses go to
 * error, failures go to showError, and complete always follows.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.RecordContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecordPresenter extends RxPresenter<RecordContract.View>
        implements RecordContract.Presenter {

    /**
     * page and pagesize are forwarded unchanged. Nothing here tracks the current page or stops two
     * pages from being requested at once.
     */
    @Override
    public void getRecord(String token, int page, int pagesize) {
        addDisposable(ReaderRepository.getInstance()
                .getRecord(token, page, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showRecord(bean);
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
