/*
 * Pairs a presenter that attaches to and detaches from a view with that view's error and
 * completion callbacks.
 */
package com.galnevik.zhongzhanenergy.base;

public interface BaseContract {

    interface BasePresenter<T> {
        void attachView(T view);

        void detachView();
    }

    interface BaseView {
        void showError(String errMsg);

        void complete();
    }
}
