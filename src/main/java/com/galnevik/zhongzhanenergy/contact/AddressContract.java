/*
 * Declares the address screen's paged list, single-address lookup, edit and delete requests,
 * paired with View callbacks. Edit and delete both report through a VerifyCodeBean status and
 * message. Failures go through error.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.AddressBeans;
import com.galnevik.zhongzhanenergy.bean.AddressInfoBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;

public interface AddressContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showaddresslist(AddressBeans beans);

        void showaddressinfo(AddressInfoBean bean);

        void showeditaddress(VerifyCodeBean bean);

        void showdeladdress(VerifyCodeBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<AddressContract.View> {

        /**
         * Paging takes a page number and a page size as ints.
         */
        void getaddresslist(String token, int page, int pageSize);

        void getaddressinfo(String token, String addressId);

        /**
         * All fields, including isDefault, are strings, so the default flag is sent as text and
         * not as a boolean.
         */
        void geteditaddress(String token, String addressId, String name, String mobile, String province, String city, String county_name, String address, String isDefault);

        void getdeladdress(String token, String addressId);
    }
}
