/*
 * Loads pages of exchange goods and of orders from the ReaderRepository singleton and reports them
 * to the view. Both methods follow one pattern: the request runs on RxJava's io scheduler and the
 * callbacks on the Android main thread, status 0 goes to a show method, other statuses go to error
 * with the server message, and complete follows every result or signalled error. The two calls are
 * independent and can be in flight at the same time, each with its own Disposable.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.IntegralexchangeContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IntegralexchangePresenter extends RxPresenter<IntegralexchangeContract.View> implements IntegralexchangeContract.Presenter {
    @Override
    public void getgoods(String token, int page, int limit, String typeId, String numberSort, String integralSort) {
        // typeId, numberSort and integralSort are passed on as given, with no null or empty check here.
        Disposable disposable = ReaderRepository.getInstance().getgoods(token, page, limit, typeId, numberSort, integralSort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showgoods(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, e -> {
                    // The error path reports the Throwable's message, which may be null.
                    mView.showError(e.getMessage());
                    mView.complete();
                });
        addDisposable(disposable);

    }

    @Override
    public void getorderlist(String token, int page, int limit) {
        // Unlike getgoods, the order list takes only token, page and limit, with no filter or sort
        // arguments.
        Disposable disposable = ReaderRepository.getInstance().getorderlist(token, page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showorderlist(bean);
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
