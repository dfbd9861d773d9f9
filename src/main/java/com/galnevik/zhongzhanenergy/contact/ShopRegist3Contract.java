/*
 * Declares the third registration step: loading step data and submitting the step's fields, with
 * the result reported through a VerifyCodeBean.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.ShopMsg3Bean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

public interface ShopRegist3Contract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showShopMsg3(ShopMsg3Bean bean);

        void showForth(VerifyCodeBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<ShopRegist3Contract.View> {

        void getShopMsg3(String order_no, String step, String userToken, String shop_id);

        /**
         * This signature is identical to ShopRegist2Contract's getForth, with eighteen String
         * parameters in the same order.
         */
        void getForth(String userToken, String order_no, String step, String picpath, String idcard_ocr, String idcard_ocr_back, String master_name, String id_card, String id_card_exp, String three_in_one, String shop_lic, String shop_lic_exp, String shop_lic_name, String address_reg, String legal, String business_scope, String shop_id, String yyzz_ocr);
    }
}
