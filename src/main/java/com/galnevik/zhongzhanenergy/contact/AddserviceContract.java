/*
 * Declares the add-service screen's requests and matching View callbacks: a category list, an
 * image upload, service creation, service info and a price calculation. Creation reports through a
 * VerifyCodeBean status and message. Failures go through error.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.MyservicetitleBean;
import com.galnevik.zhongzhanenergy.bean.PhotoBean;
import com.galnevik.zhongzhanenergy.bean.PriceBean;
import com.galnevik.zhongzhanenergy.bean.ServiceinfoBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

public interface AddserviceContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showscreenlist(MyservicetitleBean bean);

        void showupload(PhotoBean bean);

        void showserveradd(VerifyCodeBean bean);

        void showserverinfo(ServiceinfoBean bean);

        void showprice(PriceBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<AddserviceContract.View> {

        void getscreenlist(String token, String flag);

        /**
         * The file parameter is a String, so callers pass a reference to the file and not its
         * bytes.
         */
        void getupload(String token, String app, String file);

        /**
         * Prices and discount are strings here as well; take care with argument order, because all
         * ten parameters are Strings.
         */
        void getserveradd(String token, String name, String old_price, String price, String user_price, String discount, String details, String businessitem_id, String goodsid, String imgdetails);

        void getserverinfo(String token, String serviceId);

        /**
         * Sends the original price and discount and gets the result back through showprice as a
         * PriceBean.
         */
        void getprice(String token, String old_price, String discount);
    }
}
