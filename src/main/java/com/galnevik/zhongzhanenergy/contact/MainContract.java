/*
 * Pairs a View that shows a UserVerifyBean or an error with a Presenter that fetches it by token.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.UserVerifyBean;

public interface MainContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showDetail(UserVerifyBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<MainContract.View> {

        void getDetail(String token);
    }
}
