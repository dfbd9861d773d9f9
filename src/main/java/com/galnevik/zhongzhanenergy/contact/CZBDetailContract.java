package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.CZBDetailBean;
import com.galnevik.zhongzhanenergy.bean.MallLoginBean;
import com.galnevik.zhongzhanenergy.bean.PayBean;

public interface CZBDetailContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showDetail(CZBDetailBean bean);

        void showsubmitorder(PayBean bean);

        void showtypay(MallLoginBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<CZBDetailContract.View> {

        void getDetail(String token, String czb, String phone, String micro, String order);

        void getsubmitorder(String token, String czb, String sku, String name, String mobile, String province, String city, String district, String address, int num, int pay, String message, String discount);

        void gettypay(String token, String code, String type);
    }
}
