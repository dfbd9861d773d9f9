/*
 * Backs the form for adding a service: it loads a screen list, uploads a file, submits the
 * service, reads one service back and asks the server for a price. Each call goes unchanged to the
 * ReaderRepository singleton on the io scheduler and is observed on the main thread. Status 0
 * routes the bean to the matching show method, any other status sends the server message to error,
 * and a stream failure goes to showError. complete closes every path. No state is kept between
 * calls, so for instance the uploaded result must be carried by the view into getserveradd.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.AddserviceContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddservicePresenter extends RxPresenter<AddserviceContract.View> implements AddserviceContract.Presenter {

    /**
     * The token and flag are forwarded untouched; the flag is not interpreted here.
     */
    @Override
    public void getscreenlist(String token,String flag) {
        addDisposable(ReaderRepository.getInstance()
                .getscreenlist(token,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showscreenlist(bean);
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
     * file is a String, not a File or stream, and is passed on as is; any encoding the server
     * needs must already be applied by the caller.
     */
    @Override
    public void getupload(String token, String app, String file) {
        addDisposable(ReaderRepository.getInstance()
                .getupload(token,app,file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showupload(bean);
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
     * All ten values, prices and discount included, travel as strings in parameter order, so no
     * number parsing or range check happens in the presenter.
     */
    @Override
    public void getserveradd(String token, String name, String old_price, String price, String user_price, String discount, String details, String businessitem_id, String goodsid, String imgdetails) {
        addDisposable(ReaderRepository.getInstance()
                .getserveradd(token,name,old_price,price,user_price,discount,details,businessitem_id,goodsid,imgdetails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showserveradd(bean);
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
     * serviceId is forwarded as given; status 0 sends the whole bean to showserverinfo.
     */
    @Override
    public void getserverinfo(String token, String serviceId) {
        addDisposable(ReaderRepository.getInstance()
                .getserverinfo(token,serviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showserverinfo(bean);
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
     * No price is computed locally from old_price and discount; both strings go to the server and
     * its answer arrives through showprice.
     */
    @Override
    public void getprice(String token, String old_price, String discount) {
        addDisposable(ReaderRepository.getInstance()
                .getprice(token,old_price,discount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showprice(bean);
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
