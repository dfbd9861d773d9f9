/*
 * Pairs a goods-order View with a Presenter that fetches goods info by id and an order view built
 * from a flag, goods id and address id.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.CommodityOrderBean;
import com.galnevik.zhongzhanenergy.bean.CommoditydetailsBean;

public interface CommodityOrderContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showgoodsinfo(CommoditydetailsBean bean);

        void showmallview(CommodityOrderBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<CommodityOrderContract.View> {

        void getgoodsinfo(String token, String goodsId);

        /**
         * The address id comes alongside the goods id, so the order view depends on which address
         * is chosen.
         */
        void getmallview(String token, String flag, String goodsId, String addressId);
    }
}
