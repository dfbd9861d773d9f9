package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.WithdrawalrecordBean;

public interface WithdrawalrecordContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showtixianlist(WithdrawalrecordBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<WithdrawalrecordContract.View> {

        /**
         * status and the trailing i are both ints, so swapping them still compiles.
         */
        void gettixianlist(String userid, int status, int i);
    }


}
