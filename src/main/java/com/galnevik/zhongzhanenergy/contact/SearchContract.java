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
         * Eleven parameters. ShouyeContract's getoillist adds currenttype and yhtype before brand,
         * so a call cannot move between the two unchanged.
         */
        void getoillist(String userid, String oilnum, String lng, String lat, String sort, String diqu, String startpri, String endpri,
                        int status, int type, String brand);

        void getfilteritem(String num);
    }


}
