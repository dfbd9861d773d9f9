/*
 * Sends order requests for an order list screen and reports the replies to the OrderContract view
 * held in mView. Each method gets the ReaderRepository singleton, starts one request, and hands
 * the resulting subscription to addDisposable from RxPresenter. A reply normally goes to a
 * matching show method when its status is 0, and to error with the server message otherwise.
 * getorderpay and getordernoinfo pass every reply straight to their show method. Transport
 * failures go to showError, and complete follows every path. The class keeps no state of its own,
 * so its methods can be called in any order.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.OrderContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderPresenter extends RxPresenter<OrderContract.View>
        implements OrderContract.Presenter {

    /**
     * orderStatus, page, pageSize and flag are passed on unchanged. No page counter is kept here,
     * so the caller must track which page it asked for when showorderlist arrives.
     */
    @Override
    public void getorderlist(String token, String orderStatus, int page, int pageSize, int flag) {
        // subscribeOn puts the repository request on an RxJava io thread. observeOn then delivers
        // both callbacks on the Android main thread, so the mView calls below run on the UI
        // thread.
        addDisposable(ReaderRepository.getInstance()
                .getorderlist(token, orderStatus, page, pageSize, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Status 0 is the only value treated as success. For example, a reply with
                    // status 1 goes to error with its message and never reaches showorderlist.
                    if (bean.getStatus() == 0) {
                        mView.showorderlist(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    // complete runs after either branch, so the view hears it once per reply
                    // whether data was shown or not.
                    mView.complete();
                }, throwable -> {
                    // Throwable.getMessage can return null, and that null is handed to showError
                    // as is.
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    /**
     * Only orderId and the token identify the order. A status other than 0 means showcloseorder is
     * skipped and the view gets error instead.
     */
    @Override
    public void getcloseorder(String token, String orderId) {
        addDisposable(ReaderRepository.getInstance()
                .getcloseorder(token, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showcloseorder(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    /**
     * The method is named getDetail, but it issues the userVerify request and routes a status 0
     * reply to showDetail.
     */
    @Override
    public void getDetail(String token) {
        addDisposable(ReaderRepository.getInstance()
                .userVerify(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showDetail(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }
    /**
     * The token is the only input. A status 0 reply goes to showtradepassword.
     */
    @Override
    public void gettradepassword(String token) {
        addDisposable(ReaderRepository.getInstance()
                .gettradepassword(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showtradepassword(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    /**
     * Because the status check is skipped here, a failed payment also arrives at showorderpay, and
     * the view must read its status and message itself.
     */
    @Override
    public void getorderpay(String token, String orderId, int payType, int source, String tradePassword) {
        addDisposable(ReaderRepository.getInstance()
                .getorderpay(token, orderId, payType, source, tradePassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // passed on regardless of status
                    mView.showorderpay(bean);
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    /**
     * The eleven profile values are forwarded in declared order, and authType is the only int
     * among them. The reply is checked for status 0 before showbindauth.
     */
    @Override
    public void getbindauth(String token, int authType, String openid, String unionid, String nickName, String city, String province, String country, String avatarUrl, String gender, String language) {
        addDisposable(ReaderRepository.getInstance()
                .getbindauth(token, authType, openid, unionid, nickName, city, province, country, avatarUrl, gender, language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showbindauth(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }
    /**
     * Every reply, successful or not, arrives at showordernoinfo, so any status handling lives in
     * the view.
     */
    @Override
    public void getordernoinfo(String token, String orderNo) {
        addDisposable(ReaderRepository.getInstance()
                .getordernoinfo(token, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // passed on regardless of status
                    mView.showordernoinfo(bean);
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }
}
