/*
 * Requests oil search data with no token or other arguments and passes a reply with status 0 to
 * showoilsearch; other statuses reach error, and signalled failures reach showError.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.OilsContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OilsPresenter extends RxPresenter<OilsContract.View> implements OilsContract.Presenter{

    @Override
    public void getoilsearch() {
        Disposable disposable = ReaderRepository.getInstance().getoilsearch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // complete is called after either branch below and after a failure, so the
                    // view hears the end of every request.
                    if (bean.getStatus() == 0) {
                        mView.showoilsearch(bean);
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
