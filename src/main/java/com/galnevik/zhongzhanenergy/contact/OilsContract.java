/*
 * Declares a no-argument oil search request and a View that takes its OilsBean result or an error
 * message. ShouyeContract repeats the same pair.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.OilsBean;

public interface OilsContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showoilsearch(OilsBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<OilsContract.View> {

        void getoilsearch();
    }


}
