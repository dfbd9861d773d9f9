/*
 * Pairs a View that shows a paged FansBean list or an error with a Presenter that requests it by
 * token, page and page size.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.FansBean;

public interface FansContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showmyfensi(FansBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<FansContract.View> {

        void getmyfensi(String token, int page, int pageSize);
    }
}
