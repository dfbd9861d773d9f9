package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.ShopBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

public interface ShopContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showshop(ShopBean bean);

        void showwriteoff(VerifyCodeBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<ShopContract.View> {

        void getshop(String shopid, String userid);

        /**
         * code comes before userid here, while getshop takes shopid then userid. All are Strings.
         */
        void getwriteoff(String code, String userid);
    }


}
