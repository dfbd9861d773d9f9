package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.UserVerifyBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

public interface SetupContract extends BaseContract {
    interface View extends BaseContract.BaseView {
        void showDetail(UserVerifyBean bean);

        void error(String msg);

        /**
         * showbindauth, showsavename and showunbind all receive VerifyCodeBean.
         */
        void showbindauth(VerifyCodeBean bean);

        void showsavename(VerifyCodeBean bean);

        void showunbind(VerifyCodeBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<SetupContract.View> {
        void getDetail(String userId);

        /**
         * Same eleven-parameter order and names as getbindauth in OrderContract. All but status
         * are Strings, so only position keeps bank, depositbank and bankname apart.
         */
        void getbindauth(String userid, int status, String bankid, String bankcard, String bank, String depositbank, String bankname, String idcard,
                         String phone, String code, String bankprovince);

        void getsavename(String userId, String name);

        void getunbind(String userId);
    }


}
