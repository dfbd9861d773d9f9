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

        void getbalancepayments(String token, int page, int page_size);

        /**
         * Same signature as getrewardmid in WithdrawalContract, and both are answered with
         * CardBean. flag, page and pagesize are all ints, so their order must be kept.
         */
        void getrewardmid(String token, int flag, int page, int pagesize);

        void gettradepassword(String token);
    }


}
