/*
 * Declares requests for the first shop registration step. They submit shop details and load oil
 * types, discount info, business types, cities by code and saved step data, with View callbacks
 * taking beans such as ShopRegist1Bean, OilTypeBean and CityBean.
 */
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
         * Nineteen String parameters. longitude precedes latitude and open_time precedes close_time,
         * and because every slot is a String, a misplaced value still compiles.
         */
        void getFrist(String userToken, String shopName, String energy_type_id, String pcas, String address,
                      String longitude, String latitude, String open_time, String close_time, String discount_type, String discount, String csh_phone,
                      String linkName, String phone, String order_no, String flag, String production, String business_type, String self_check);

        void getOilType(String userToken);

        /**
         * userToken is the third argument here, after order_no and step, not the first as in the
         * other requests. All four are Strings, so a misplaced token still compiles.
         */
        void getShopMsg1(String order_no, String step, String userToken, String shop_id);

        /**
         * flag comes before type, and both are Strings.
         */
        void getdiscountinfo(String userToken, String flag, String type);

        void getbusinessType(String userToken);

        /**
         * Same signature as getCity in ShopRegist4Contract, and both are answered with CityBean.
         */
        void getCity(String userToken, String code);

    }


}
