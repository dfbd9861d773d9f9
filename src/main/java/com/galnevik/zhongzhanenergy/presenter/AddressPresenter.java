/*
 * Handles listing, reading, editing and deleting addresses through the ReaderRepository singleton.
 * Every method follows the same path: the request runs on the io scheduler and the reply comes
 * back on the main thread. Status 0 goes to the matching show method, any other status goes to
 * error with the server message, and stream failures go to showError. complete is called last on
 * each path. The presenter holds no data of its own, so the view keeps whatever list or record it
 * displays.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.AddressContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddressPresenter extends RxPresenter<AddressContract.View> implements AddressContract.Presenter {

    /**
     * page and pageSize are forwarded unchanged with no bounds check, so a page of 0 or a negative
     * size reaches the server as is.
     */
    @Override
    public void getaddresslist(String token, int page, int pageSize) {
        addDisposable(ReaderRepository.getInstance()
                .getaddresslist(token,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beans -> {
                    if (beans.getStatus() == 0) {
                        mView.showaddresslist(beans);
                    } else {
                        mView.error(beans.getMessage());
                    }
                    mView.complete();
                },e->{
                    mView.showError(e.getMessage());
                    mView.complete();
                }));
    }

    /**
     * addressId is a string; on status 0 the whole bean, not just its data, is handed to
     * showaddressinfo.
     */
    @Override
    public void getaddressinfo(String token, String addressId) {
        addDisposable(ReaderRepository.getInstance()
                .getaddressinfo(token,addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showaddressinfo(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                },e->{
                    mView.showError(e.getMessage());
                    mView.complete();
                }));
    }

    /**
     * The nine strings are passed positionally, and isDefault is a string rather than a boolean,
     * so the caller must supply the text form the server accepts.
     */
    @Override
    public void geteditaddress(String token, String addressId, String name, String mobile, String province, String city, String county_name, String address, String isDefault) {
        addDisposable(ReaderRepository.getInstance()
                .geteditaddress(token,addressId,name,mobile,province,city,county_name,address,isDefault)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showeditaddress(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                },e->{
                    mView.showError(e.getMessage());
                    mView.complete();
                }));
    }

    /**
     * A failed delete reports through error or showError yet still ends with complete, so the view
     * cannot treat complete alone as proof the address was removed.
     */
    @Override
    public void getdeladdress(String token, String addressId) {
        addDisposable(ReaderRepository.getInstance()
                .getdeladdress(token,addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showdeladdress(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                },e->{
                    mView.showError(e.getMessage());
                    mView.complete();
                }));
    }
}
