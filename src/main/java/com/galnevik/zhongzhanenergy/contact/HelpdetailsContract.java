/*
 * Pairs a View that shows one HelpdetailsBean or an error with a Presenter that fetches a help
 * entry by its id string.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.HelpdetailsBean;

public interface HelpdetailsContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showhelpinfo(HelpdetailsBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<HelpdetailsContract.View> {

        void gethelpinfo(String token, String helpId);
    }
}
