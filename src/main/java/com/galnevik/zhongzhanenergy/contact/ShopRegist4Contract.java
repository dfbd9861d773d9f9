package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.BankMsgBean;
import com.galnevik.zhongzhanenergy.bean.BranchBean;
import com.galnevik.zhongzhanenergy.bean.CityBean;
import com.galnevik.zhongzhanenergy.bean.MessageBean;
import com.galnevik.zhongzhanenergy.bean.ShopMsg4Bean;
import com.galnevik.zhongzhanenergy.bean.ShopRegist4Bean;

public interface ShopRegist4Contract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showFourth(ShopRegist4Bean bean);

        /**
         * getBankList and showBankList have the same signatures in TGYContract.
         */
        void showBankList(BankMsgBean bean);

        void showBranch(BranchBean bean);

        void showShopMsg4(ShopMsg4Bean bean);

        void showCity(CityBean bean);

        void showcode(MessageBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<ShopRegist4Contract.View> {

        /**
         * Fourteen String parameters. bank_branch, bank_code, bank_card and bank_name are
         * adjacent, so a shifted argument compiles without complaint.
         */
        void getFourth(String userId, String shopId, String amout, String bank_branch, String bank_code,
                       String bank_card, String bank_name, String card_user, String shop_code, String shop_tel, String shop_alltel, String shopleixing,
                       String feereal, String accounttype);

        void getBankList(String userId);

        /**
         * Keyed by bankId rather than userId, unlike the other requests here.
         */
        void getBranch(String bankId, String key, String city);

        void getShopMsg4(String userId, String shopId, String shopType, String shop_jc);

        void getCity(String type, String num);

        void getcode(String userId, String shopId, String code);
    }


}
