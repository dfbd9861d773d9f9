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

        void showoillis(CZBShouyeCardBean bean);

        void showfilteritem(ChezhubangShouyeBean bean);

        void showcarservice(CarserviceBean bean);

        void showshownewgift(NewsBean bean);

        void showmalllogin(MallLoginBean bean);

        void showoilsearch(OilsBean bean);

        void error(String msg);

        /**
         * A second failure callback beside error, and no other contract here declares one.
         */
        void relogin(String msg);

        void showshoroil(ShoroilBean bean);

        void showversion(VersionBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<ShouyeContract.View> {

        void getBanner();

        /**
         * lng comes before lat here, while getcarservice takes lat before lng. Both are Strings,
         * so a swap still compiles.
         */
        void getoillist(String userid, String oilnum, String lng, String lat, String sort, String diqu, String startpri, String endpri,
                        int status, int type, String currenttype, String yhtype, String brand);

        /**
         * Takes no arguments here but a String num in SearchContract. Both are answered with
         * ChezhubangShouyeBean.
         */
        void getfilteritem();

        /**
         * Ten parameters. oilnum and oilnum1 are separate slots, with brandnum and typenum between
         * them.
         */
        void getcarservice(String keytype, String keyword, String lat, String lng, int status, int type, String oilnum, String brandnum, String typenum,
                           String oilnum1);

        void getshownewgift(String userid);

        void getmalllogin(String userid);

        void getoilsearch();

        void getshoroil(String userid, String type, String pos);

        void getversion(String appid,String code);
    }


}
