/*
 * Declares a details screen with four requests: energy log, coupons, member points and a mall
 * login. The first three are paged and each result has its own show callback. Failures go through
 * error.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.CouponBean;
import com.galnevik.zhongzhanenergy.bean.DetailsBean;
import com.galnevik.zhongzhanenergy.bean.IntegralBean;
import com.galnevik.zhongzhanenergy.bean.MallLoginBean;

public interface DetailsContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showenergyvallog(DetailsBean bean);

        void showcouponlist(CouponBean bean);

        void showmemberintegral(IntegralBean bean);

        void showmalllogin(MallLoginBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<DetailsContract.View> {

        void getenergyvallog(String token, int page, int pageSize);

        /**
         * Here the page size is named pagesize and a status int filters coupons.
         */
        void getcouponlist(String token, int page, int pagesize, int status);

        /**
         * The integral argument is a String next to the flag filter, not a number.
         */
        void getmemberintegral(String token, int page, int pageSize, String flag, String integral);

        void getmalllogin(String token);
    }
}
