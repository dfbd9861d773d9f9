package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.CheckBean;

/**
 * Pairs a View that shows a CheckBean order list or an error with a Presenter that requests it
 * paged and filtered by a flag string.
 */
public interface CheckContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showshoporderlist(CheckBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<CheckContract.View> {

        void getshoporderlist(String token, String flag, int page, int pageSize);
    }
}
