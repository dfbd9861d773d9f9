/*
 * Declares account-settings requests for account detail, third-party binding, saving a name and
 * unbinding, each with a View callback taking the result bean.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.UserVerifyBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

public interface SetupContract extends BaseContract {
    interface View extends BaseContract.BaseView {
        void showDetail(UserVerifyBean bean);

        void error(String msg);

        /**
         * showbindauth, showsavename and showunbind all take VerifyCodeBean, so the three results
         * are distinguished only by which callback receives them.
         */
        void showbindauth(VerifyCodeBean bean);

        void showsavename(VerifyCodeBean bean);

        void showunbind(VerifyCodeBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<SetupContract.View> {
        void getDetail(String userToken);

        /**
         * Same eleven-parameter order as getbindauth in OrderContract. All but type are Strings,
         * so only position keeps nickName, city and province apart.
         */
        void getbindauth(String userToken, int type, String openid, String unionid, String nickName, String city, String province, String country,
                         String avatarUrl, String gender, String language);

        void getsavename(String userToken, String name);

        /**
         * Takes only the token, unlike getbindauth, which needs all eleven binding fields.
         */
        void getunbind(String userToken);
    }


}
