/*
 * Declares a View with only error(String) and a Presenter adding nothing beyond BasePresenter.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;

public interface StatusContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<StatusContract.View> {

    }


}
