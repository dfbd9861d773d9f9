/*
 * Declares an exchange screen: bind, paged binding info, unbind and exchange a balance. Three of
 * its results are VerifyCodeBean, so the View tells them apart only by which callback fires.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.ExchangeBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

public interface ExchangeContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showcbindlast(VerifyCodeBean bean);

        void showcbindinfo(ExchangeBean bean);

        void showunbindcshare(VerifyCodeBean bean);

        void showcexchange(VerifyCodeBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<ExchangeContract.View> {

        void getcbindlast(String token, int cshare_id);

        void getcbindinfo(String token, int page, int pageSize);

        void getunbindcshare(String token);

        /**
         * The balance is sent as a String, so callers format the amount before calling.
         */
        void getcexchange(String token, String balance);
    }
}
