package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.NumberBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

public interface SetNumberContract extends BaseContract {
    interface View extends BaseContract.BaseView {
        void showVerifyCode(VerifyCodeBean bean);

        void showpassword(NumberBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<SetNumberContract.View> {
        void getVerifyCode(String phone);

        /**
         * phone and code are adjacent Strings, as are password and re_password, so a swap in either
         * pair still compiles.
         */
        void getpassword(String userToken,String password,String re_password,String phone,String code);
    }


}
