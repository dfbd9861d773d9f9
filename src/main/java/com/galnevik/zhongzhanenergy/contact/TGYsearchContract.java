package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.CompanycountyBean;
import com.galnevik.zhongzhanenergy.bean.SearchmechanismBean;
import com.galnevik.zhongzhanenergy.bean.TGYsearchBean;

public interface TGYsearchContract extends BaseContract {
    interface View extends BaseContract.BaseView {
        void showcitypy(SearchmechanismBean bean);

        void showcompanycounty(CompanycountyBean bean);

        void showcompany(TGYsearchBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<TGYsearchContract.View> {

        void getcitypy();

        void getcompanycounty(String city);

        /**
         * getcitypy takes no arguments, getcompanycounty takes only the city, and getcounty takes
         * a key followed by num.
         */
        void getcounty(String key, String num);
    }


}
