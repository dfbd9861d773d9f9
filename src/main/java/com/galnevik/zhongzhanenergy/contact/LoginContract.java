/*
 * Declares login requests: send a code to a phone, log in, add a phone, and bind. Login and
 * add-phone both return a PromoerBean, and sending the code returns a VerifyCodeBean.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.CbingBean;
import com.galnevik.zhongzhanenergy.bean.PromoerBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

public interface LoginContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showVerifyCode(VerifyCodeBean bean);

        void showLogin(PromoerBean bean);

        void showaddphone(PromoerBean bean);

        void showcbind(CbingBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<LoginContract.View> {

        void getVerifyCode(String phone);

        /**
         * This takes both a verification code and a token, plus a type string that selects the
         * login mode.
         */
        void login(String phone, String code, String token, String type);

        /**
         * The wxuser_id argument links the phone to an existing user record.
         */
        void getaddphone(String phone, String code, String wxuser_id, String token);

        void getcbind(String token, String phone, String code);
    }
}
