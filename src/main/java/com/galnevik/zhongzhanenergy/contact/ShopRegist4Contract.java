/*
 * Declares requests for the fourth shop registration step. They submit bank account details, list
 * banks, search branches by city and key, load saved step data and cities, and request a code for
 * a phone and order number. View callbacks take the matching beans.
 */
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

        void showBankList(BankMsgBean bean);

        void showBranch(BranchBean bean);

        void showShopMsg4(ShopMsg4Bean bean);

        void showCity(CityBean bean);

        void showcode(MessageBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<ShopRegist4Contract.View> {

        /**
         * Fourteen String parameters. pcas, id_bank_num, bank_id, bid and bank_name are
         * adjacent, so a shifted argument compiles without complaint.
         */
        void getFourth(String userToken, String shoperapply_id, String account_name, String pcas, String id_bank_num,
                       String bank_id, String bid, String bank_name, String branches, String phone, String msg_code, String order_no,
                       String branches_code, String bank_type);

        void getBankList(String userToken);

        /**
         * cityId and key are both Strings after the token, so their order is kept by position
         * alone.
         */
        void getBranch(String userToken, String cityId, String key);

        /**
         * Same order as getShopMsg1 in ShopRegist1Contract, with userToken third.
         */
        void getShopMsg4(String order_no, String step, String userToken, String shop_id);

        void getCity(String userToken, String code);

        /**
         * phone precedes order_no, matching their relative order in getFourth.
         */
        void getcode(String userToken, String phone, String order_no);
    }


}
