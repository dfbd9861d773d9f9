/*
 * Declares requests for a scan by URL, a paged company search, a picture upload, a bank list, a
 * promoter application and promoter details, each with a View callback taking its bean.
 */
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
         * isRefresh appears here and in getCompany, so a caller's refresh choice can reach the
         * callback along with the bean.
         */
        void showCompany(CompanyBean bean,  boolean isRefresh);

        void showUpLoadPic(PicUploadBean pic);

        void showBankList(BankMsgBean bean);

        void showPromoterApplication(PromoterApplicationBean bean);

        void showPromoterMsg(PromoterMsgBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getScan(String url);

        /**
         * page and pagesize are Strings here, unlike the int paging in the other contracts.
         */
        void getCompany(String search, String userToken, String page, String pagesize, boolean isRefresh);

        /**
         * file is a String, so whatever identifies the picture is passed as text.
         */
        void upLoadPic(String ix, String userToken, String file, String title);

        void getBankList(String userToken);

        /**
         * Nine String parameters. id_num, id_validity and id_bank_num follow id_name in that order,
         * so a shifted argument still compiles.
         */
        void getPromoterApplication(String company_id, String shoper_id, String account_name, String id_name, String id_num,String id_validity, String id_bank_num, String bankId, String userToken);

        void getPromoterMsg(String userToken);
    }
}
