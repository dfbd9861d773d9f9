/*
 * Declares a flow-details screen with four requests: paged flow details, opening a shop, operator
 * info by gun price and paged operator flow. Each result has its own callback, and opening a shop
 * reports through a VerifyCodeBean.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.FlowDetailBean;
import com.galnevik.zhongzhanenergy.bean.FlowingdetailsBean;
import com.galnevik.zhongzhanenergy.bean.ShoperinfoBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

public interface FlowdetailsContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showFlowDetail(FlowDetailBean bean);

        void showtopenshop(VerifyCodeBean bean);

        void showshoperinfo(ShoperinfoBean bean);

        void showshoperflow(FlowingdetailsBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<FlowdetailsContract.View> {

        /**
         * The flag here is a String, while getshoperflow takes an int flag, so the same name
         * carries different types.
         */
        void getFlowDetail(String token, int page, int limit, String channel, String flag);

        void getopenshop(String token);

        void getshoperinfo(String token, String priceGun);

        /**
         * This signature matches FlowingdetailsContract's request exactly.
         */
        void getshoperflow(String token, int page, int limit, int flag);
    }
}
