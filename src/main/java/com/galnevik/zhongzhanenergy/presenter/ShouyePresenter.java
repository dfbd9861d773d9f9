/*
 * Runs nine requests for the view of ShouyeContract, each paired with one show method on mView.
 * Every method gets an observable from the ReaderRepository singleton, subscribes on the io
 * scheduler, observes on the Android main thread and hands the subscription to addDisposable. The
 * bean goes to its show method when the status is 0 and to error() otherwise. A failure goes to
 * showError(), and complete() closes every path. getshownewgift is the only method that acts on
 * specific non-zero codes.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.ShouyeContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShouyePresenter extends RxPresenter<ShouyeContract.View> implements ShouyeContract.Presenter {
    @Override
    public void getversion(String VerNo, String type) {
        // VerNo and type go to the repository unchanged. No version comparison happens here, and
        // the bean is handed to showversion as it arrives.
        addDisposable(ReaderRepository.getInstance().getversion(VerNo, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Status 0 is the only success code. Every other value ends in error() with
                    // the server's message.
                    if (bean.getStatus()==0) {
                        mView.showversion(bean);

                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    // throwable.getMessage() can be null for some exceptions, so showError may
                    // receive a null string.
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    @Override
    public void getBanner() {
        // getBanner takes no arguments, so every call makes the same request.
        addDisposable(ReaderRepository.getInstance().getBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showBanner(bean);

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
    public void getshoroil(String latitude, String longitude, String oilNo) {
        // latitude, longitude and oilNo are Strings and are passed without parsing or range
        // checks. An empty or malformed coordinate reaches the repository as it is.
        addDisposable(ReaderRepository.getInstance().getshoroil(latitude,longitude,oilNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showshoroil(bean);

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
    public void getoilsearch() {
        addDisposable(ReaderRepository.getInstance().getoilsearch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showoilsearch(bean);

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
    public void getshownewgift(String token) {
        addDisposable(ReaderRepository.getInstance().getshownewgift(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Status 100 and status 101 both call relogin() with the server's message. Any
                    // other non-zero status calls neither error() nor relogin(), and only
                    // complete() runs.
                    if (bean.getStatus()==0) {
                        mView.showshownewgift(bean);

                    } else if (bean.getStatus()==100) {
                        mView.relogin(bean.getMessage());
                    } else if (bean.getStatus()==101) {
                        mView.relogin(bean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    @Override
    public void getfilteritem() {
        // Like getoilsearch, this takes no arguments, and a non-zero status goes to error().
        addDisposable(ReaderRepository.getInstance().getfilteritem()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showfilteritem(bean);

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
    public void getoillist(String countyName, String latitude, String longitude, String oilNo, String distance, String gasType, String selset, String gasName, int pageNo, int pageSize, String channel, String flag, String countyCode) {
        // Thirteen arguments go to the repository in declaration order. pageNo and pageSize are
        // the only ints, and they pass through unchanged.
        addDisposable(ReaderRepository.getInstance().getoillist(countyName,latitude,longitude,oilNo,distance,gasType,selset,gasName,pageNo,pageSize,channel,flag,countyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showoillis(bean);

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
     * Requests one page of car services for latitude and longitude. All ten arguments go to the
     * repository in this order, so the two signatures must match.
     */
    @Override
    public void getcarservice(String userToken, String distance, String latitude, String longitude, int pageNo, int pageSize, String selset, String type, String name, String countyCode) {
        addDisposable(ReaderRepository.getInstance().getcarservice(userToken,distance,latitude,longitude,pageNo,pageSize,selset,type,name,countyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showcarservice(bean);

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
    public void getmalllogin(String userToken) {
        // Only userToken is sent. Unlike in getshownewgift, a status of 100 or 101 here goes to
        // error() and not to relogin().
        addDisposable(ReaderRepository.getInstance().getmalllogin(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showmalllogin(bean);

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
