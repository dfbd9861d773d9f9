/*
 * Declares a no-argument app start request whose result reaches the View as StartBean, with
 * error(String) as the other callback.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.StartBean;

public interface StartContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showappstart(StartBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<StartContract.View> {

        void getappstart();
    }


}
