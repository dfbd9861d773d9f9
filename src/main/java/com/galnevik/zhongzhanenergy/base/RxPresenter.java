/*
 * Presenter base that holds the attached view and collects Rx subscriptions; detachView disposes
 * those subscriptions and sets mView to null.
 */
package com.galnevik.zhongzhanenergy.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    protected T mView;
    protected CompositeDisposable mDisposable;

    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        if (mDisposable != null) {
            // clear, unlike dispose, leaves the container usable, so addDisposable still works
            // after a later attachView.
            mDisposable.clear();
        }
        this.mView = null;
    }
}
