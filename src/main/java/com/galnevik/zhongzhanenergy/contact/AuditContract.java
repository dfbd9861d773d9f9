/*
 * Pairs a View that receives a MyYZBean or an error with a Presenter typed to it, which requests a
 * paged, filtered shop list.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.MyYZBean;

public interface AuditContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showpromotershoper(MyYZBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<AuditContract.View> {

        /**
         * Latitude and longitude are passed as strings, not doubles, along with type, channel and
         * flag filters.
         */
        void getpromotershoper(String token, int page, int pageSize, String type, String latitude, String longitude, String channel, String flag);
    }
}
