package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.ShopRegist4Contract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the fourth shop-registration step. Every request runs on the io scheduler,
 * delivers on the main thread, and calls complete() whatever the outcome.
 */
public class ShopRegist4Presenter extends RxPresenter<ShopRegist4Contract.View> implements ShopRegist4Contract.Presenter {
    /**
     * Requests a verification code. Unlike every other call in these presenters, this response
     * carries its status as a string, so success is tested with equals("0") rather than == 0.
     */
    @Override
    public void getcode( String urlKey, String mobile, String random) {
        // The subscription goes to addDisposable so the base presenter holds it together with the
        // others it tracks.
        addDisposable(ReaderRepository.getInstance().getCode( urlKey, mobile, random)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus().equals("0")) {
                        mView.showcode(bean);
                    } else {
                        // A non-success status reaches the view through error() with the server's
                        // message. Only thrown exceptions go to showError().
                        mView.error(bean.getMessage());
                    }
                    // complete() runs on both the success and failure paths, so the view can
                    // always leave its loading state.
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));

    }
    /**
     * Same request and handling as TGYPresenter.getBankList, delivered to this screen's view.
     */
    @Override
    public void getBankList( String urlKey) {
        addDisposable(ReaderRepository.getInstance().getBankMsg( urlKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showBankList(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    @Override
    public void getBranch( String urlKey, String bankKey, String province) {
        addDisposable(ReaderRepository.getInstance().getBranch( urlKey,bankKey,province)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showBranch(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    @Override
    public void getCity(String code, String urlKey) {
        addDisposable(ReaderRepository.getInstance().getCity(code,urlKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showCity(bean);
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
     * Submits the fourth-step form. The fourteen arguments go to the repository in the order they
     * arrive, so both signatures must keep the same order.
     */
    @Override
    public void getFourth(String contract, String mac, String mobile, String userAdType, String idCard, String userName, String attornId, String bankName, String accounts, String checkCode, String templateId, String stationId, String attornLevelNo, String attornLinkmobile) {
        addDisposable(ReaderRepository.getInstance().getFourth(contract,mac,mobile,userAdType,idCard,userName,attornId,bankName,accounts,checkCode,templateId,stationId,attornLevelNo,attornLinkmobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showFourth(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }



    @Override
    public void getShopMsg4(String urlKey, String mac, String mobile, String attornAdId) {
        addDisposable(ReaderRepository.getInstance().getShopMsg4(urlKey,mac,mobile,attornAdId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showShopMsg4(bean);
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
