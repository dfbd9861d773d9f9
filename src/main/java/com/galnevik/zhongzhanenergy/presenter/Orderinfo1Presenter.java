/*
 * Sends the requests behind a submit-order screen keyed by hscid and reports the replies to the
 * Orderinfo1Contract view in mView. Each method starts one ReaderRepository request on an io
 * thread, observes it on the main thread, and registers the subscription through addDisposable.
 * Status 0 replies go to a show method and other statuses go to error, except gethscsubmitorder,
 * whose replies go to showsubmitorder unchecked. Failures go to showError, and complete is called
 * on every path.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.Orderinfo1Contract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Orderinfo1Presenter extends RxPresenter<Orderinfo1Contract.View> implements Orderinfo1Contract.Presenter {

    /**
     * type, price, hscid and id stay strings and pass through without parsing or checks. A status
     * 0 reply reaches showsubmitorderview.
     */
    @Override
    public void gethscsubmitorderview(String token,String type, String price, String hscid, String id) {
        addDisposable(ReaderRepository.getInstance()
                .gethscsubmitorderview(token,type,price,hscid,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showsubmitorderview(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    // getMessage may be null for some exceptions, and showError receives it
                    // unchanged.
                    mView.showError(throwable.getMessage());
                    // complete is also sent on failure, so the view gets it whether the request
                    // succeeded or threw.
                    mView.complete();
                }));
    }

    /**
     * A status 0 reply goes to showtradepassword, and any other status goes to error with the
     * server message.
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
     * All eleven values go to the repository in the declared order.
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
     * Ten parameters are forwarded by position, nine of them strings, so swapping two neighbours
     * such as paypassword and trade_password would still compile. payType and source are strings
     * here, while OrderinfoPresenter passes them as ints.
     */
    @Override
    public void gethscsubmitorder(String token, String hscid, String order_no, String oldPrice, String payType, String goods_id, String source, String paypassword, String trade_password, String orderId) {
        addDisposable(ReaderRepository.getInstance()
                .gethscsubmitorder( token, hscid,  order_no,  oldPrice,  payType,  goods_id,  source,  paypassword,  trade_password,  orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // passed on regardless of status
                    mView.showsubmitorder(bean);
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }
    /**
     * This lookup is gated on status 0, unlike getordernoinfo in OrderPresenter and
     * OrderinfoPresenter, which pass every reply to showordernoinfo.
     */
    @Override
    public void getordernoinfo(String token, String orderNo) {
        addDisposable(ReaderRepository.getInstance()
                .getordernoinfo(token, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showordernoinfo(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }
}
