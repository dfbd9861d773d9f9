/*
 * Declares a shop lookup filtered by flag and a write-off by order id, answered on the View with
 * ShopBean and VerifyCodeBean.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.ShopBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

public interface ShopContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showshop(ShopBean bean);

        /**
         * showwriteoff takes the same VerifyCodeBean that bind and close callbacks take in other
         * contracts.
         */
        void showwriteoff(VerifyCodeBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<ShopContract.View> {

        void getshop(String token, String flag);

        /**
         * order_id follows the token here, as flag does in getshop. All are Strings.
         */
        void getwriteoff(String token, String order_id);
    }


}
