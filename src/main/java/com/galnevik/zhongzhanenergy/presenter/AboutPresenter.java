/*
 * Fetches the agreement for a token and id through the ReaderRepository singleton. A reply with
 * status 0 goes to showagreement, any other status goes to error with the server message, and a
 * failure of the stream goes to showError; complete follows on every path.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.AboutContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AboutPresenter extends RxPresenter<AboutContract.View> implements AboutContract.Presenter {
    @Override
    public void getagreement(String token, String id) {
        // The request runs on the io scheduler and the result arrives on the main thread, so the
        // view callbacks can touch the UI; the subscription is handed to addDisposable from
        // RxPresenter.
        addDisposable(ReaderRepository.getInstance()
                .getagreement(token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showagreement(bean);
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
