/*
 * Declares a home screen with three requests: a gift notice fetched with a token, filter items
 * fetched with no arguments, and a paged station list. Each has a show callback, plus error.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.CZBShouyeCardBean;
import com.galnevik.zhongzhanenergy.bean.ChezhubangShouyeBean;
import com.galnevik.zhongzhanenergy.bean.NewsBean;

public interface ChezhubangShouyeContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showshownewgift(NewsBean bean);

        void showfilteritem(ChezhubangShouyeBean bean);

        void showoillis(CZBShouyeCardBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<ChezhubangShouyeContract.View> {

        void getshownewgift(String token);

        /**
         * There is no token parameter here, so this request carries no user identity.
         */
        void getfilteritem();

        /**
         * The station list also takes no token; every filter is a String, and only page and
         * pageSize are ints.
         */
        void getoillist(String countyName, String latitude, String longitude, String oilNo, String distance, String gasType, String selset, String gasName, int page, int pageSize, String channel);
    }
}
