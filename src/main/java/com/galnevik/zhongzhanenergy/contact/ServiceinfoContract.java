/*
 * Declares a service detail request keyed by token and serviceId, answered on the View with
 * ServiceinfoBean.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.ServiceinfoBean;

public interface ServiceinfoContract extends BaseContract {
    interface View extends BaseContract.BaseView {
        void showserverinfo(ServiceinfoBean bean);

        void error(String msg);
    }

    /**
     * The unqualified View resolves to the nested ServiceinfoContract.View.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        void getserverinfo(String token, String serviceId);

    }

}
