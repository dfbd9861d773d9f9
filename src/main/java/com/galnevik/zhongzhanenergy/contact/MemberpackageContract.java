/*
 * Pairs a View that shows a MemberpackageBean or an error with a Presenter that fetches it by
 * token.
 */
package com.galnevik.zhongzhanenergy.contact;

import com.galnevik.zhongzhanenergy.base.BaseContract;
import com.galnevik.zhongzhanenergy.bean.MemberpackageBean;

public interface MemberpackageContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showvipview(MemberpackageBean bean);

        void error(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<MemberpackageContract.View> {

        void getvipview(String token);
    }
}
