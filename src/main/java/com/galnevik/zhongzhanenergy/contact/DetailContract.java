/*
 * Pairs a View that shows a DetailBean or an error with a Presenter that fetches a shop by
 * coordinates and id, without a token.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.DetailBean;

public interface DetailContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showshopinfo(DetailBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<DetailContract.View> {

        void getshopinfo(String latitude, String longitude, String hscid);
    }
}
