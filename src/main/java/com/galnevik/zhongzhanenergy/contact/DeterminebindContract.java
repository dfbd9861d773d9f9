/*
 * Pairs a View that receives a DeterminebindBean or an error with a Presenter that sends a user
 * token, an encode string and a step string.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.DeterminebindBean;

public interface DeterminebindContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showappbuild(DeterminebindBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<DeterminebindContract.View> {

        void getappbuild(String userToken, String encode, String step);
    }
}
