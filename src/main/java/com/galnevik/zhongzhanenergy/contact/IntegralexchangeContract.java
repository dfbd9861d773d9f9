/*
 * Declares a points-exchange screen: a paged goods list filtered by type and sorted by number or
 * points, and a paged record of past exchanges. Each has its own callback, plus error.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.ExchangerecordsBean;
import com.galnevik.zhongzhanenergy.bean.IntegralexchangeBean;

public interface IntegralexchangeContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showgoods(IntegralexchangeBean bean);

        void showorderlist(ExchangerecordsBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<IntegralexchangeContract.View> {

        /**
         * Both sort options are Strings, passed after the type filter.
         */
        void getgoods(String token, int page, int limit, String typeId, String numberSort, String integralSort);

        void getorderlist(String token, int page, int limit);
    }
}
