/*
 * Declares the second shop-registration step: loading step data, uploading a picture, and
 * submitting the step's fields. The submission reports through a VerifyCodeBean.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.ShopMsg2Bean;
import com.galnevik.zhongzhanenergy.bean.ShopRegist2Bean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

public interface ShopRegist2Contract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showShopMsg2(ShopMsg2Bean bean);

        void showPicUpload(ShopRegist2Bean bean);

        void showForth(VerifyCodeBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<ShopRegist2Contract.View> {

        /**
         * Here order_no comes first and userToken second; the other two requests use different
         * orders.
         */
        void picUpload(String order_no, String userToken, String ix, String title, String file);

        void getShopMsg2(String order_no, String step, String userToken, String shop_id);

        /**
         * All eighteen parameters are Strings, so swapping two of them still compiles; match
         * positions carefully.
         */
        void getForth(String userToken, String order_no, String step, String picpath, String idcard_ocr, String idcard_ocr_back, String master_name, String id_card, String id_card_exp, String three_in_one, String shop_lic, String shop_lic_exp, String shop_lic_name, String address_reg, String legal, String business_scope, String shop_id, String yyzz_ocr);
    }
}
