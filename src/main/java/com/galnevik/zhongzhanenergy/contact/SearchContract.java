package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.CZBShouyeCardBean;
import com.galnevik.zhongzhanenergy.bean.ChezhubangShouyeBean;

public interface SearchContract extends BaseContract {
    interface View extends BaseContract.BaseView {
        void showoillis(CZBShouyeCardBean bean);

        void showfilteritem(ChezhubangShouyeBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<SearchContract.View> {
        /**
         * Eleven parameters. ShouyeContract's getoillist adds flag and countyCode after channel,
         * so a call cannot move between the two unchanged.
         */
        void getoillist(String countyName, String latitude, String longitude, String oilNo, String distance, String gasType, String selset, String gasName,
                        int page, int pageSize, String channel);

        void getfilteritem(String channel);
    }


}
