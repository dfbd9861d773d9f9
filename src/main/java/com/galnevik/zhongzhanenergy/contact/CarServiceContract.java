/*
 * Pairs a car-service View, which shows a category list and a filtered service list or an error,
 * with a Presenter that issues both requests.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.CarserviceBean;
import com.galnevik.zhongzhanenergy.bean.ServicetitleBean;

public interface CarServiceContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showservicelist(ServicetitleBean bean);

        void showcarservice(CarserviceBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<CarServiceContract.View> {

        void getservicelist(String token, String flag);

        /**
         * Only page and pageSize are ints; distance, coordinates, sort selection, type, name and
         * county code are all strings.
         */
        void getcarservice(String token, String distance, String latitude, String longitude, int page, int pageSize, String selset, String type, String name, String countyCode);
    }
}
