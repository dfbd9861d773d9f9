package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.NumberBean;
import com.galnevik.zhongzhanenergy.bean.OrderBean;
import com.galnevik.zhongzhanenergy.bean.PayBean;
import com.galnevik.zhongzhanenergy.bean.PaystatusBean;
import com.galnevik.zhongzhanenergy.bean.UserVerifyBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

public interface OrderContract extends BaseContract {
    interface View extends BaseContract.BaseView {
        void showDetail(UserVerifyBean bean);

        void error(String msg);

        /**
         * showcloseorder and showbindauth both receive VerifyCodeBean, so the callback tells the
         * results apart, not the bean type.
         */
        void showcloseorder(VerifyCodeBean bean);

        void showorderpay(PayBean bean);

        void showordernoinfo(PaystatusBean bean);

        void showbindauth(VerifyCodeBean bean);

        void showtradepassword(NumberBean bean);

        void showorderlist(OrderBean bean);

    }

    interface Presenter extends BaseContract.BasePresenter<OrderContract.View> {
        void getDetail(String orderId);

        void getcloseorder(String orderid, String userid);

        void getorderpay(String orderid, String orderno, int type, int score, String paypass);

        void getordernoinfo(String ordernum, String tradeno);

        /**
         * Eleven parameters, all Strings except status, so two swapped arguments still compile.
         * OrderinfoContract names these positions differently, so match calls by position, not by
         * name.
         */
        void getbindauth(String userid, int status, String bankid, String bankcard, String bank, String depositbank, String bankname, String idcard,
                         String phone, String code, String bankprovince);

        void gettradepassword(String userid);

        void getorderlist(String userid, String keyword,int status,int index,int pagesize);
    }


}
