package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.CardBean;
import com.galnevik.zhongzhanenergy.bean.NumberBean;
import com.galnevik.zhongzhanenergy.bean.WalletBean;

public interface WalletContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showbalancepayments(WalletBean bean);

        void showrewardmid(CardBean bean);

        void showtradepassword(NumberBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<WalletContract.View> {

        void getbalancepayments(String userid, int i, int type);

        /**
         * Same signature as getrewardmid in WithdrawalContract, and both are answered with
         * CardBean. type, status and i are all ints, so their order must be kept.
         */
        void getrewardmid(String userid, int type, int status, int i);

        void gettradepassword(String userid);
    }


}
