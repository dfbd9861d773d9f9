package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.ShopDetailBean;

public interface ShopDetailContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showShopDetail(ShopDetailBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<ShopDetailContract.View> {

        /**
         * userId comes last here, after the int page and pageSize, not first as in most requests.
         */
        void getShopDetail(String shopNo, int page, int pageSize, String userId);

    }


}
