/*
 * Pairs a View that shows a FlowingBean or an error with a Presenter whose single request pages
 * sub-flow records by several filters.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.FlowingBean;

public interface FlowingContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showsubflow(FlowingBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<FlowingContract.View> {

        /**
         * Status is an int; the dates and search key are strings, so any date format is left to
         * the caller.
         */
        void getsubflow(String token, int page, int limit, String order_no, int status, String startdate, String overdate, String searchkey);
    }
}
