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
        void getrewardmid(String token, int flag, int page, int pagesize);

        /**
         * All five are Strings, including price, so account, ac_name and price are kept apart by
         * position alone.
         */
        void gettixian(String token, String account, String ac_name, String price, String rewards);
    }


}
