package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.CardBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

public interface WithdrawalContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showrewardmid(CardBean bean);

        void showtixian(VerifyCodeBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<WithdrawalContract.View> {
        void getrewardmid(String userid, int type, int status, int i);

        /**
         * All five are Strings, including type, so bankid, bankcard and type are kept apart by
         * position alone.
         */
        void gettixian(String userid, String bankid, String bankcard, String type, String code);
    }


}
