/*
 * Pairs a View that shows an EnvelopedetailsBean or an error with a Presenter that pages reward
 * info for one box id.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.EnvelopedetailsBean;

public interface EnvelopedetailsContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showrewardinfo(EnvelopedetailsBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<EnvelopedetailsContract.View> {

        void getrewardinfo(String token, String exboxid, int page, int pagesize);
    }
}
