/*
 * Declares a station-detail screen: one request fetches details by location and channel, another
 * submits an order and returns a PayBean, and a third returns a MallLoginBean. Each result and any
 * error go to the View.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.CZBDetailBean;
import com.galnevik.zhongzhanenergy.bean.MallLoginBean;
import com.galnevik.zhongzhanenergy.bean.PayBean;

public interface CZBDetailContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showDetail(CZBDetailBean bean);

        void showsubmitorder(PayBean bean);

        void showtypay(MallLoginBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<CZBDetailContract.View> {

        void getDetail(String token, String gasId, String latitude, String longitude, String channel);

        /**
         * Only payType and source are ints; the other eleven arguments are Strings, including
         * consumePrice and trade_password, so order matters.
         */
        void getsubmitorder(String token, String gasId, String gasName, String gunNo, String oilType, String oilNo, String consumePrice, String channel, String deviceId, int payType, int source, String trade_password, String order_no);

        /**
         * The result arrives as a MallLoginBean, the same type DetailsContract uses for its login
         * callback.
         */
        void gettypay(String token, String gasId, String gunNo);
    }
}
