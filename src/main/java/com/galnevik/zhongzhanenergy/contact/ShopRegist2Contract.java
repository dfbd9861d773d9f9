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

        void picUpload(String user_id, String type, String image_url, String shop_id, String token);

        void getShopMsg2(String token, String user_id, String type, String shop_id);

        void getForth(String shop_id, String token, String site_gas_charges, String identify, String add_gas, String work_password, String department_id, String contacts, String contacts_phone, String location, String address, String business_id, String shop_oil_list, String shop_find_mobile, String corporate_deposit, String corporate_qad_id, String corporate_type, String corporate_info);
    }
}
