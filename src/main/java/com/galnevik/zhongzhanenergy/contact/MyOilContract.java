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
         * index is an int, but pagesize, month, date and isbuy are Strings, so numeric values must
         * be passed as text.
         */
        void getpromotershoper(String userid,int type,int index,String pagesize,String month,String date,String keyword,String isbuy);
    }


}
