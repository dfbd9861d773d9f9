package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.CityBean;
import com.galnevik.zhongzhanenergy.bean.DiscountinfoBean;
import com.galnevik.zhongzhanenergy.bean.OilTypeBean;
import com.galnevik.zhongzhanenergy.bean.ShopMsg1Bean;
import com.galnevik.zhongzhanenergy.bean.ShopRegist1Bean;

public interface ShopRegist1Contract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showFrist(ShopRegist1Bean bean);

        void showOilType(OilTypeBean bean);

        void showdiscountinfo(DiscountinfoBean bean);

        void showShopMsg1(ShopMsg1Bean bean);

        void showCity(CityBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<ShopRegist1Contract.View> {

        /**
         * Nineteen String parameters. lat precedes lng and open precedes close, and because every
         * slot is a String, a misplaced value still compiles.
         */
        void getFrist(String userId, String photo, String logo, String shopId, String legal_card,
                      String lat, String lng, String open, String close, String address, String bank_card, String bank_name,
                      String shop_name, String shop_jc, String shop_type, String shop_admin_name, String shop_admin_tel, String shopleixing, String province);

        void getOilType(String userId);

        /**
         * Same four-argument shape as getShopMsg4 in ShopRegist4Contract, though each returns its
         * own bean type.
         */
        void getShopMsg1(String userId, String shopId, String shopType, String shop_jc);

        void getdiscountinfo(String userId, String shopId, String shopType);

        void getbusinessType(String userId);

        /**
         * Declared with the same signature in ShopRegist4Contract, and both are answered by
         * showCity with CityBean.
         */
        void getCity(String type, String num);

    }


}
