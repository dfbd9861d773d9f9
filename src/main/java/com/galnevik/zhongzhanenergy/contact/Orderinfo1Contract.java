package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.NumberBean;
import com.galnevik.zhongzhanenergy.bean.OrderinfoBean;
import com.galnevik.zhongzhanenergy.bean.PayBean;
import com.galnevik.zhongzhanenergy.bean.PaystatusBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

public interface Orderinfo1Contract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showsubmitorderview(OrderinfoBean bean);

        void showordernoinfo(PaystatusBean bean);

        void error(String msg);

        void showsubmitorder(PayBean bean);

        void showbindauth(VerifyCodeBean bean);

        void showtradepassword(NumberBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<Orderinfo1Contract.View> {
        void gethscsubmitorderview(String userid, String mobile, String code, String money, String price);

        /**
         * Ten String parameters in a fixed order. mobile and phone are separate slots, as are code
         * and procode, and swapping either pair still compiles.
         */
        void gethscsubmitorder(String userid, String mobile, String code, String money, String price, String address, String coupon, String procode, String phone,
                            String paypd);

        void getordernoinfo(String ordernum, String tradeno);

        /**
         * Uses the same parameter order and names as getbindauth in OrderinfoContract.
         */
        void getbindauth(String userid, int status, String bankid, String bankcard, String card, String cardid, String bankname, String bankidcard, String mobile,
                         String vercode, String cardname);

        void gettradepassword(String userid);
    }


}
