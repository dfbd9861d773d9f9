/*
 * Declares a map View that has only an error callback, paired with a Presenter that adds no
 * methods.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;

public interface MapContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<MapContract.View> {
    }
}
