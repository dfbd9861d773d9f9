/*
 * Pairs a device-order View with a Presenter that fetches flow info or sub-flow info by order
 * number. Both results are DeviceorderBean, so only the callback tells them apart.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.DeviceorderBean;

public interface DeviceorderContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showflowinfo(DeviceorderBean bean);

        void showsubflowinfo(DeviceorderBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<DeviceorderContract.View> {

        void getflowinfo(String token, String order_no);

        void getsubflowinfo(String token, String order_no);
    }
}
