/*
 * Pairs a View that shows a FlowingdetailsBean or an error with a Presenter that pages operator
 * flow with an int flag.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.FlowingdetailsBean;

public interface FlowingdetailsContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showshoperflow(FlowingdetailsBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<FlowingdetailsContract.View> {

        void getshoperflow(String token, int page, int limit, int flag);
    }
}
