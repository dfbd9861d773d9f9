/*
 * Pairs a help-center View that shows a HelpcenterBean or an error with a Presenter that pages the
 * help list by token, page and limit.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.HelpcenterBean;

public interface HelpcenterContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showhelplist(HelpcenterBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<HelpcenterContract.View> {

        void gethelplist(String token, int page, int limit);
    }
}
