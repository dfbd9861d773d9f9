/*
 * Declares the view and presenter pair for a list that loads with or without a login token, plus a
 * user check whose answer comes back as a MessageBean.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.MessageBean;
import com.galnevik.zhongzhanenergy.bean.YouzhanListBean;

public interface YouzhanContract extends BaseContract {
    interface View extends BaseContract.BaseView {
        void userVerify(MessageBean bean);

        void showYZList(YouzhanListBean bean,boolean isRefresh);

        void showLoginYZList(YouzhanListBean bean,boolean isRefresh);

        void error(String message);

        void relogin(String message);
    }

    interface Presenter extends BaseContract.BasePresenter<YouzhanContract.View> {
        void getUserVerify(String token);

        /**
         * Takes no token and puts longitude before latitude; showYZList on the view side also
         * carries an isRefresh flag.
         */
        void getYZList(String longitude, String latitude, String page, String pagesize, boolean isRefresh);

        /**
         * Argument order differs from getYZList: token and paging come first, then latitude,
         * isRefresh, and separate lat and lng strings.
         */
        void getLoginYZList(String token, String page, String pageSize, String latitude, boolean isRefresh,String lat,String lng);
    }
}
