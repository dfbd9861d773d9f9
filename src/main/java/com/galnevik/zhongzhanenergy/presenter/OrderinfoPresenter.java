/*
 * Sends the requests for a fuel order flow and reports the replies to the OrderinfoContract view
 * held in mView. The flow covers previewing and submitting an order, loading, closing and paying
 * it, checking the trade password and the user, and binding an auth account. Each method runs one
 * ReaderRepository request on an io thread, delivers the result on the main thread, and registers
 * the subscription through addDisposable. Most replies are split on status 0 into a show method or
 * error. getorderpay, getsubmitorder and getordernoinfo forward every reply unchecked. Failures
 * reach showError, and complete closes every path.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.OrderinfoContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderinfoPresenter extends RxPresenter<OrderinfoContract.View>
        implements OrderinfoContract.Presenter {

    /**
     * Takes the same order fields as getsubmitorder, without gasName and the trailing payType,
     * source, trade_password and order_no; only a status 0 result reaches showsubmitorderview.
     */
    @Override
    public void getsubmitorderview(String token,String gasId, String gunNo, String oilType, String oilNo,String consumePrice,String  channel,String deviceId) {
        // The scheduler pair must sit before subscribe. Without observeOn, the mView calls would
        // run on the io thread that performed the request.
        addDisposable(ReaderRepository.getInstance()
                .getsubmitorderview(token,gasId,gunNo,oilType,oilNo,consumePrice,channel,deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Only status 0 counts as success. For example, status 2 goes to error with
                    // the server message and the preview is not shown.
                    if (bean.getStatus() == 0) {
                        mView.showsubmitorderview(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    // Throwable.getMessage can be null, and that value reaches showError as is.
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    /**
     * The order is looked up by orderId with the token. showorderinfo is called only for status 0.
     */
    @Override
    public void getorderinfo(String token,String orderId) {
        addDisposable(ReaderRepository.getInstance()
                .getorderinfo(token,orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showorderinfo(bean);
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
     * A status 0 reply goes to showcloseorder, and any other status goes to error with its
     * message.
     */
    @Override
    public void getcloseorder(String token,String orderId) {
        addDisposable(ReaderRepository.getInstance()
                .getcloseorder(token,orderId)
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
     * Despite its name, this method calls userVerify and passes a status 0 reply to showDetail.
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
     * The token is the only input. A status 0 reply reaches showtradepassword.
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
     * payType and source are ints here. The reply is never checked, so a failed payment also
     * reaches showorderpay.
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
     * Thirteen values are forwarded in declared order, with payType and source as ints and
     * order_no last. The view receives every reply in showsubmitorder, including ones whose status
     * is not 0.
     */
    @Override
    public void getsubmitorder(String token, String gasId, String gasName, String gunNo, String oilType, String oilNo, String consumePrice, String channel, String deviceId, int payType, int source, String trade_password, String order_no) {
        addDisposable(ReaderRepository.getInstance()
                .getsubmitorder( token, gasId,  gasName,  gunNo,  oilType,  oilNo,  consumePrice,  channel,  deviceId,payType,source, trade_password, order_no)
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
     * The eleven values go to the repository in the same order, and only a status 0 reply reaches
     * showbindauth.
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
     * Every reply goes to showordernoinfo without a status check, so the view decides how to treat
     * failures.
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
