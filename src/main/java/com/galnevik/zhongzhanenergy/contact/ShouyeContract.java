/*
 * Declares requests for banners, a paged oil list, filter items, car services, gift news, a mall
 * login, oil search, an oil lookup by location and oil number, and a version check, each with a
 * View callback taking its bean. Besides error, the View has relogin, a second callback that takes
 * a String message.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.BannerBean;
import com.galnevik.zhongzhanenergy.bean.CZBShouyeCardBean;
import com.galnevik.zhongzhanenergy.bean.CarserviceBean;
import com.galnevik.zhongzhanenergy.bean.ChezhubangShouyeBean;
import com.galnevik.zhongzhanenergy.bean.MallLoginBean;
import com.galnevik.zhongzhanenergy.bean.NewsBean;
import com.galnevik.zhongzhanenergy.bean.OilsBean;
import com.galnevik.zhongzhanenergy.bean.ShoroilBean;
import com.galnevik.zhongzhanenergy.bean.VersionBean;

public interface ShouyeContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showBanner(BannerBean bean);

        /**
         * showoillis and showfilteritem take the same CZBShouyeCardBean and ChezhubangShouyeBean
         * as SearchContract's View.
         */
        void showoillis(CZBShouyeCardBean bean);

        void showfilteritem(ChezhubangShouyeBean bean);

        void showcarservice(CarserviceBean bean);

        void showshownewgift(NewsBean bean);

        void showmalllogin(MallLoginBean bean);

        /**
         * Same callback and bean as OilsContract's showoilsearch, paired with the no-argument
         * getoilsearch.
         */
        void showoilsearch(OilsBean bean);

        void error(String msg);

        void relogin(String msg);

        void showshoroil(ShoroilBean bean);

        void showversion(VersionBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<ShouyeContract.View> {

        /**
         * Needs no token, as is also true of getfilteritem and getoilsearch.
         */
        void getBanner();

        /**
         * latitude comes before longitude here, as in getcarservice. Both are Strings, so a swap
         * still compiles.
         */
        void getoillist(String countyName, String latitude, String longitude, String oilNo, String distance, String gasType, String selset, String gasName,
                        int pageNo, int pageSize, String channel, String flag, String countyCode);

        /**
         * Takes no arguments here but a String channel in SearchContract. Both are answered with
         * ChezhubangShouyeBean.
         */
        void getfilteritem();

        /**
         * Ten parameters. selset and countyCode are separate slots, with type and name between
         * them.
         */
        void getcarservice(String userToken, String distance, String latitude, String longitude, int pageNo, int pageSize, String selset, String type, String name,
                           String countyCode);

        void getshownewgift(String token);

        void getmalllogin(String userToken);

        void getoilsearch();

        /**
         * Latitude comes before longitude, as in getoillist, and oilNo is a String here as it is
         * there.
         */
        void getshoroil(String latitude, String longitude, String oilNo);

        /**
         * VerNo comes before type, and both are Strings.
         */
        void getversion(String VerNo,String type);
    }


}
