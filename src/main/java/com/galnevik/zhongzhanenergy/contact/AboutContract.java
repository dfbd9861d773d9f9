/*
 * Pairs a View that receives an AboutBean or an error message with a Presenter typed to that View,
 * whose request takes a token and an id.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.AboutBean;

public interface AboutContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showagreement(AboutBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<AboutContract.View> {

        void getagreement(String token, String id);
    }
}
