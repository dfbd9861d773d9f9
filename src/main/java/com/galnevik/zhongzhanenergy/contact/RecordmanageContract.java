package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.InfoBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

public interface RecordmanageContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showRecordmanage(VerifyCodeBean bean);

        void showincomeinfo(InfoBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<RecordmanageContract.View> {

        /**
         * The third argument account is a String, not an int. type stays an int, and ac_name comes
         * before price.
         */
        void getRecordmanage(String token,int type,String account,String ac_name,String price);

        void getincomeinfo(String token);

    }


}
