package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.RecordBean;

public interface RecordContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        /**
         * A single request keyed only by the token, which comes back as RecordBean through
         * showRecord.
         */
        void showRecord(RecordBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<RecordContract.View> {
        void getRecord(String token, int page, int pagesize);
    }


}
