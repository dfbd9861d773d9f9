package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.ShareBean;

public interface ShareContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showmyshare(ShareBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<ShareContract.View> {

        /**
         * Keyed only by userToken, and the result comes back as ShareBean through showmyshare.
         */
        void getmyshare(String userToken);

    }

}
