/*
 * Runs the network requests behind the view of ShopRegist4Contract: a verification code, a bank
 * list, bank branches, cities, a submission of account details, and a load of saved shop data for
 * a step. Every method follows the same path. It asks the ReaderRepository singleton for an
 * observable, subscribes on the io scheduler, observes on the Android main thread and registers
 * the subscription through addDisposable. A zero status sends the bean to a matching show method
 * on mView, any other status sends the server's message to error(), and a failure goes to
 * showError(). complete() follows in each case.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.ShopRegist4Contract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShopRegist4Presenter extends RxPresenter<ShopRegist4Contract.View> implements ShopRegist4Contract.Presenter {
    @Override
    public void getcode( String userToken, String phone, String order_no) {
        // subscribeOn moves the repository call onto an io thread so it stays off the main thread.
        // observeOn brings the result back to the main thread, because every mView callback below
        // touches the view.
        addDisposable(ReaderRepository.getInstance().getCode( userToken, phone, order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // This response carries its status as a String, so it is compared with equals
                    // against "0" instead of with == against 0. A status such as "00" falls to the
                    // error branch.
                    if (bean.getStatus().equals("0")) {
                        mView.showcode(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    // complete() runs after both the success branch and the error branch, so the
                    // view hears that the request has finished whichever way the status went.
                    mView.complete();
                }, throwable -> {
                    // A failed request yields no bean, so only the throwable's message reaches
                    // showError(). complete() is still called so the view is not left waiting.
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));

    }
    @Override
    public void getBankList( String userToken) {
        // getBankList calls the repository's getBankMsg. The request and its handling are the same
        // as getBankList in TGYPresenter.
        addDisposable(ReaderRepository.getInstance().getBankMsg( userToken)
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
    public void getBranch( String userToken, String cityId, String key) {
        // The arguments go to the repository in the order userToken, cityId, key.
        addDisposable(ReaderRepository.getInstance().getBranch( userToken,cityId,key)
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
    public void getCity(String userToken, String code) {
        // code goes second, after userToken, in the same order as the repository's getCity.
        addDisposable(ReaderRepository.getInstance().getCity(userToken,code)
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

    @Override
    public void getFourth(String userToken, String shoperapply_id, String account_name, String pcas, String id_bank_num, String bank_id, String bid, String bank_name, String branches, String phone, String msg_code, String order_no, String branches_code, String bank_type) {
        // All fourteen arguments are forwarded to getFourth on the repository in declaration
        // order. Adding, removing or reordering one here needs the same change in the repository
        // and in the contract.
        addDisposable(ReaderRepository.getInstance().getFourth(userToken,shoperapply_id,account_name,pcas,id_bank_num,bank_id,bid,bank_name,branches,phone,msg_code,order_no,branches_code,bank_type)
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
    public void getShopMsg4(String order_no, String step, String userToken, String shop_id) {
        // order_no and step come before userToken here, unlike in the other methods, and are
        // passed on in that same order.
        addDisposable(ReaderRepository.getInstance().getShopMsg4(order_no,step,userToken,shop_id)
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
