/*
 * Loads a screening list and pages of servers from the ReaderRepository singleton for the service
 * view. Each request runs on RxJava's io scheduler and its reply returns on the Android main
 * thread, where status 0 goes to the matching show method and any other status goes to error with
 * the server message. complete follows every result and every signalled error, and each
 * subscription is passed to addDisposable.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.MyServiceContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyServicePresenter extends RxPresenter<MyServiceContract.View> implements MyServiceContract.Presenter {
    /**
     * flag is a String here, while getserver takes an int type.
     */
    @Override
    public void getscreenlist(String token,String flag) {
        Disposable disposable = ReaderRepository.getInstance().getscreenlist(token,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showscreenlist(bean);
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

    /**
     * Each call loads one page of servers for the given type. page and pagesize are sent unchanged.
     */
    @Override
    public void getserver(String token, int type, int page, int pagesize) {
        Disposable disposable = ReaderRepository.getInstance().getserver(token, type, page, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // For example, a page reply with status 0 reaches showserver, while the same
                    // reply with status 1 reaches error instead; both then call complete.
                    if (bean.getStatus() == 0) {
                        mView.showserver(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, e -> {
                    // A failure skips the status check, and its message may be null.
                    mView.showError(e.getMessage());
                    mView.complete();
                });
        addDisposable(disposable);

    }
}
