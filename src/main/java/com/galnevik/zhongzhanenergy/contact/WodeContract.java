/*
 * Declares the two sides of a screen's MVP pair: the presenter side asks for status, a phone
 * value, a head image and detail, each with a token, and the view side receives beans through its
 * show methods or a message through error or relogin.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.MessageBean;
import com.galnevik.zhongzhanenergy.bean.PhotoBean;
import com.galnevik.zhongzhanenergy.bean.UserVerifyBean;

public interface WodeContract extends BaseContract {
    interface View extends BaseContract.BaseView {
        void showDetail(UserVerifyBean bean);

        void showStatus(MessageBean bean);

        void showkfphone(UserVerifyBean bean);

        void showheadimg(PhotoBean bean);

        void error(String message);

        void relogin(String message);
    }

    interface Presenter extends BaseContract.BasePresenter<WodeContract.View> {
        void getStatus(String token);

        void getkfphone(String token);

        /**
         * Besides the token, this takes two separate strings, app and file.
         */
        void getheadimg(String token, String app, String file);

        void getDetail(String token);
    }
}
