package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.CheckorderinfoBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

/**
 * Pairs an order-detail View with a Presenter that fetches an order and writes it off. The
 * write-off outcome comes back as a VerifyCodeBean status and message.
 */
public interface CheckorderinfoContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showcheckorderinfo(CheckorderinfoBean bean);

        void showwriteoff(VerifyCodeBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<CheckorderinfoContract.View> {

        void getcheckorderinfo(String token, String orderId);

        /**
         * This takes order_id while the lookup takes orderId; both are plain strings.
         */
        void getwriteoff(String token, String order_id);
    }
}
