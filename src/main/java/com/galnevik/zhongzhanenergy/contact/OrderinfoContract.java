package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.NumberBean;
import com.galnevik.zhongzhanenergy.bean.OrderinfoBean;
import com.galnevik.zhongzhanenergy.bean.PayBean;
import com.galnevik.zhongzhanenergy.bean.PaystatusBean;
import com.galnevik.zhongzhanenergy.bean.UserVerifyBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

public interface OrderinfoContract extends BaseContract {
    interface View extends BaseContract.BaseView {
        void showDetail(UserVerifyBean bean);

        void error(String msg);

        /**
         * showorderinfo and showsubmitorderview both receive OrderinfoBean, so the callback tells
         * the two results apart, not the bean type.
         */
        void showorderinfo(OrderinfoBean bean);

        void showsubmitorderview(OrderinfoBean bean);

        void showordernoinfo(PaystatusBean bean);
    
        void showcloseorder(VerifyCodeBean bean);

        void showorderpay(PayBean bean);

        void showbindauth(VerifyCodeBean bean);

        void showtradepassword(NumberBean bean);

        void showsubmitorder(PayBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<OrderinfoContract.View> {
        void getDetail(String orderId);

        void getcloseorder(String orderid, String userid);

        void getorderpay(String orderid, String orderno, int type, int score, String paypass);

        void getordernoinfo(String ordernum, String tradeno);

        void getorderinfo(String orderno, String userid);

        /**
         * Thirteen parameters. isfans and status are ints, placed just before the trailing
         * bankname and bankcard, and desc sits between price and paytype.
         */
        void getsubmitorder(String goodsid, String code, String userid, String ktnum, String price, String desc, String paytype, String cupid, String sureuse,
                            int isfans, int status,String bankname ,String bankcard);

        /**
         * Takes the same arguments as getsubmitorder, minus desc and the trailing four. An
         * argument list copied across would shift every String after price.
         */
        void getsubmitorderview(String goodsid, String code, String userid, String ktnum, String price,  String paytype, String cupid, String sureuse);

        void getbindauth(String userid, int status, String bankid, String bankcard, String card, String cardid, String bankname, String bankidcard, String mobile,
                         String vercode, String cardname);

        void gettradepassword(String userid);
    }


}
