/*
 * Declares requests for a priced order preview, order submission with payment, payment status,
 * account binding and trade-password state, and View callbacks that take the result beans, plus
 * error(String). Unlike getsubmitorder in OrderinfoContract, gethscsubmitorder takes payType and
 * source as Strings, so int values must be passed as text.
 */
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
        /**
         * Five Strings, with type and price before hscid and id, so a value placed one slot off
         * still compiles.
         */
        void gethscsubmitorderview(String token, String type, String price, String hscid, String id);

        /**
         * Ten String parameters in a fixed order. paypassword and trade_password are separate slots,
         * as are order_no and orderId, and swapping either pair still compiles.
         */
        void gethscsubmitorder(String token, String hscid, String order_no, String oldPrice, String payType, String goods_id, String source, String paypassword, String trade_password,
                            String orderId);

        void getordernoinfo(String token, String orderNo);

        /**
         * Same parameters, in the same order, as getbindauth in OrderContract, with authType the
         * only int.
         */
        void getbindauth(String token, int authType, String openid, String unionid, String nickName, String city, String province, String country, String avatarUrl,
                         String gender, String language);

        void gettradepassword(String token);
    }


}
