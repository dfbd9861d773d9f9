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
         * page and the trailing page_size are both ints, so swapping them still compiles.
         */
        void gettixianlist(String token, int page, int page_size);
    }


}
