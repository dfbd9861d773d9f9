package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.MyYZBean;

/**
 * Pairs the View callbacks with the Presenter requests, and the type argument binds the Presenter
 * to this View.
 */
public interface MyOilContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showpromotershoper(MyYZBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<MyOilContract.View> {

        /**
         * page and limit are ints, but type, latitude, longitude and flag are Strings, so numeric
         * values must be passed as text.
         */
        void getpromotershoper(String userToken,int page,int limit,String type,String latitude,String longitude,String channel,String flag);
    }


}
