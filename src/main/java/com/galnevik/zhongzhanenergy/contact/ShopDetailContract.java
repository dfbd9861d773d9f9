/*
 * Declares a paged shop detail request and a View callback taking ShopDetailBean, bound together
 * through BasePresenter.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.ShopDetailBean;

public interface ShopDetailContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        /**
         * The callback carries no page number, so the page a bean belongs to is not passed along
         * with it.
         */
        void showShopDetail(ShopDetailBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<ShopDetailContract.View> {

        /**
         * id comes last here, after the int page and pageSize.
         */
        void getShopDetail(String token, int page, int pageSize, String id);

    }


}
