/*
 * Declares the add-device screen's callbacks and requests. There are four request methods, matched
 * by name to four show callbacks: device search, device save, shop-operator info lookup by gun
 * price, and operator device save. Failures go through error.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.AdddeviceBean;
import com.galnevik.zhongzhanenergy.bean.DevicesearchBean;
import com.galnevik.zhongzhanenergy.bean.ShoperinfoBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

public interface AdddeviceContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showdevicesearchs(DevicesearchBean bean);

        /**
         * Only this save returns an AdddeviceBean; the operator save below reports through a
         * VerifyCodeBean.
         */
        void showdevsave(AdddeviceBean bean);

        void showshoperinfo(ShoperinfoBean bean);

        void showshoperdevsave(VerifyCodeBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<AdddeviceContract.View> {

        void getdevicesearchs(String token, String flag);

        void getdevsave(String token, int deviceId);

        void getshoperinfo(String token, String priceGun);

        /**
         * Every argument except deviceId is a String, so callers must format prices and oil
         * identifiers as text before calling.
         */
        void getshoperdevsave(String token, int deviceId, String device_name, String oilType, String oilNo, String oilNoId, String priceGun, String priceOfficial);
    }
}
