/*
 * Declares order requests on the Presenter and result callbacks on the View. They cover account
 * detail, closing and paying an order, payment status by order number, account binding,
 * trade-password state and a paged order list. BasePresenter's type argument ties the Presenter to
 * this View.
 */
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
         * Takes the same VerifyCodeBean type as showbindauth, so the two results are told apart
         * only by which method receives them.
         */
        void showcloseorder(VerifyCodeBean bean);

        void showorderpay(PayBean bean);

        void showordernoinfo(PaystatusBean bean);

        void showbindauth(VerifyCodeBean bean);

        void showtradepassword(NumberBean bean);

        void showorderlist(OrderBean bean);

    }

    interface Presenter extends BaseContract.BasePresenter<OrderContract.View> {
        void getDetail(String token);

        void getcloseorder(String token, String orderId);

        /**
         * payType and source are adjacent ints, so swapping them still compiles, and tradePassword
         * comes last.
         */
        void getorderpay(String token, String orderId, int payType, int source, String tradePassword);

        void getordernoinfo(String token, String orderNo);

        /**
         * Eleven parameters, all Strings except authType, so two swapped arguments still compile.
         */
        void getbindauth(String token, int authType, String openid, String unionid, String nickName, String city, String province, String country,
                         String avatarUrl, String gender, String language);

        void gettradepassword(String token);

        /**
         * page, pageSize and flag are three adjacent ints, so their order is held by position
         * alone.
         */
        void getorderlist(String token, String orderStatus,int page,int pageSize,int flag);
    }


}
