package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.MyserviceBean;
import com.galnevik.zhongzhanenergy.bean.MyservicetitleBean;

public interface MyServiceContract extends BaseContract {
    interface View extends BaseContract.BaseView {
        void showserver(MyserviceBean bean);

        /**
         * showscreenlist receives MyservicetitleBean, which is a different type from the
         * MyserviceBean that showserver gets.
         */
        void showscreenlist(MyservicetitleBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<MyServiceContract.View> {

        /**
         * Here pagesize is an int, not a String, and the order is type, page, then pagesize.
         */
        void getserver(String token, int type, int page, int pagesize);

        void getscreenlist(String token, String flag);

    }

}
