/*
 * Serves the YouzhanContract view. It checks the user's verification status and loads a list page
 * for the given longitude and latitude strings. Both requests run on the IO scheduler and report
 * on the main thread, with complete after every outcome. getLoginYZList makes no request and calls
 * nothing on the view.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.YouzhanContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class YouzhanPresenter extends RxPresenter<YouzhanContract.View> implements YouzhanContract.Presenter {
    @Override
    public void getUserVerify(final String token) {
        addDisposable(ReaderRepository.getInstance()
                .yzUserVerify(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MessageBean -> {
                    // The status is a string and is routed in three ways: "1" goes to error, "101"
                    // goes to relogin, and anything else goes to userVerify. For example, "0" or
                    // "100" reaches userVerify.
                    if (!MessageBean.getStatus().equals("1")) {
                        if (MessageBean.getStatus().equals("101")) {
                            mView.relogin(MessageBean.getMessage());
                        } else {
                            mView.userVerify(MessageBean);
                        }
                    } else {
                        mView.error(MessageBean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                })
        );
    }

    @Override
    public void getYZList(String longitude, String latitude, String page, String pagesize, boolean refresh) {
        addDisposable(ReaderRepository.getInstance()
                .getYZList(longitude, latitude, page, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(youzhanListBean -> {
                    // A non-zero status shows a fixed message instead of the server's message.
                    // refresh is passed unchanged to showYZList along with the reply.
                    if (youzhanListBean.getStatus() == 0) {
                        mView.showYZList(youzhanListBean, refresh);
                    } else {
                        mView.error("接口错误");
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                })
        );
    }

    @Override
    public void getLoginYZList(String username, String password, String smscode, String type, boolean rememberMe, String deviceToken, String registrationID) {

    }
}
