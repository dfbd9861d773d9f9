package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.BankMsgBean;
import com.galnevik.zhongzhanenergy.bean.CompanyBean;
import com.galnevik.zhongzhanenergy.bean.PicUploadBean;
import com.galnevik.zhongzhanenergy.bean.PromoterApplicationBean;
import com.galnevik.zhongzhanenergy.bean.PromoterMsgBean;
import com.galnevik.zhongzhanenergy.bean.ScanBean;

public interface TGYContract extends BaseContract {
    interface View extends BaseContract.BaseView {
        void showScanResult(ScanBean bean);

        /**
         * Carries isRefresh alongside the bean, the same flag that getCompany takes.
         */
        void showCompany(CompanyBean bean,  boolean isRefresh);

        void showUpLoadPic(PicUploadBean pic);

        void showBankList(BankMsgBean bean);

        void showPromoterApplication(PromoterApplicationBean bean);

        void showPromoterMsg(PromoterMsgBean bean);

        void error(String msg);
    }

    /**
     * The unqualified View resolves to the nested View above, which shadows any imported View
     * type.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getScan(String num);

        void getCompany(String userId, String city, String status, String num, boolean isRefresh);

        void upLoadPic(String userId, String region, String status, String file);

        void getBankList(String userId);

        /**
         * Nine String parameters. amount, name and phone follow status in that order, so a shifted
         * argument still compiles.
         */
        void getPromoterApplication(String userId, String num, String city, String status, String amount,String name, String phone, String type, String desc);

        void getPromoterMsg(String userId);
    }
}
