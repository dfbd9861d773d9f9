/*
 * Declares order detail, order preview and submission, payment, closing, payment status, account
 * binding and trade-password requests on the Presenter, with View callbacks that take the result
 * beans. Several callbacks share a bean type. showorderinfo and showsubmitorderview take
 * OrderinfoBean, showorderpay and showsubmitorder take PayBean, and showcloseorder and
 * showbindauth take VerifyCodeBean, so only the receiving method tells those results apart.
 */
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
        /**
         * getDetail pairs with showDetail and UserVerifyBean, as in OrderContract and
         * SetupContract.
         */
        void getDetail(String token);

        void getcloseorder(String token, String orderId);

        /**
         * payType and source are ints here, whereas Orderinfo1Contract's gethscsubmitorder takes
         * both as Strings.
         */
        void getorderpay(String token, String orderId, int payType, int source, String tradePassword);

        /**
         * Looks an order up by orderNo, while getorderinfo below takes orderId. Both are Strings,
         * so passing one in place of the other still compiles.
         */
        void getordernoinfo(String token, String orderNo);

        void getorderinfo(String token, String orderId);

        /**
         * Thirteen parameters. payType and source are ints, placed just before the trailing
         * trade_password and order_no, and gasName sits between gasId and gunNo.
         */
        void getsubmitorder(String token, String gasId, String gasName, String gunNo, String oilType, String oilNo, String consumePrice, String channel, String deviceId,
                            int payType, int source,String trade_password ,String order_no);

        /**
         * Takes the same arguments as getsubmitorder, minus gasName and the trailing four. An
         * argument list copied across would shift every String after gasId.
         */
        void getsubmitorderview(String token, String gasId, String gunNo, String oilType, String oilNo,  String consumePrice, String channel, String deviceId);

        void getbindauth(String token, int authType, String openid, String unionid, String nickName, String city, String province, String country, String avatarUrl,
                         String gender, String language);

        void gettradepassword(String token);
    }


}
