/*
 * Declares a device screen: search by flag, a paged and sorted device list, and opening or closing
 * a device. The switch result comes back as a VerifyCodeBean status and message.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.DeviceBean;
import com.galnevik.zhongzhanenergy.bean.DevicesearchBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

public interface DeviceContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showdevicesearchs(DevicesearchBean bean);

        void showdevice(DeviceBean bean);

        void showopendev(VerifyCodeBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<DeviceContract.View> {

        void getdevicesearchs(String token, String flag);

        /**
         * Sort and oil type id are ints, while oilNo stays a String.
         */
        void getdevice(String token, int page, int pagesize, int sort, int oilTypeid, String oilNo);

        /**
         * Status is an int that is sent along with the device id.
         */
        void getopendev(String token, int device_id, int status);
    }
}
