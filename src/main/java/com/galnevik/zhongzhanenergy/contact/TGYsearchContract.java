/*
 * Declares a no-argument city list request, a company lookup by county code and a search by name,
 * with View callbacks taking SearchmechanismBean, CompanycountyBean and TGYsearchBean.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.CompanycountyBean;
import com.galnevik.zhongzhanenergy.bean.SearchmechanismBean;
import com.galnevik.zhongzhanenergy.bean.TGYsearchBean;

public interface TGYsearchContract extends BaseContract {
    interface View extends BaseContract.BaseView {
        /**
         * showcitypy and getcitypy share a name stem, as do showcompanycounty and
         * getcompanycounty.
         */
        void showcitypy(SearchmechanismBean bean);

        void showcompanycounty(CompanycountyBean bean);

        void showcompany(TGYsearchBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<TGYsearchContract.View> {

        void getcitypy();

        void getcompanycounty(String county_code);

        /**
         * getcitypy takes no arguments, getcompanycounty takes only the county_code, and getcounty
         * takes a userToken followed by name.
         */
        void getcounty(String userToken, String name);
    }


}
