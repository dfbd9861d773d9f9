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
        void getVerifyCode(String num);

        /**
         * paypd and onepaypd are adjacent Strings, as are tel and code, so a swap in either pair
         * still compiles.
         */
        void getpassword(String useId,String tel,String code,String paypd,String onepaypd);
    }


}
