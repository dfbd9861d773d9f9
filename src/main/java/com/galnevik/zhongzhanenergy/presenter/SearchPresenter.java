/*
 * Loads a station search screen's filter options and station list for the SearchContract view.
 * Each method runs one ReaderRepository request on an io thread, observes it on the main thread,
 * and registers it through addDisposable. Status 0 replies reach the view's show methods, other
 * statuses reach error, failures reach showError, and complete follows each outcome. The two calls
 * share no state, so the filter load and the list load can run in either order.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.SearchContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchPresenter extends RxPresenter<SearchContract.View>
        implements SearchContract.Presenter {

    /**
     * Only channel is sent, with no token. A status 0 reply goes to showfilteritem.
     */
    @Override
    public void getfilteritem(String channel) {
        addDisposable(ReaderRepository.getInstance()
                .getfilteritem(channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showfilteritem(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    // Throwable.getMessage can be null, and that null reaches showError unchanged.
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    /**
     * All eleven values go straight to getoillist in the same order; page and pageSize are not
     * checked here, and latitude and longitude stay strings.
     */
    @Override
    public void getoillist(String countyName, String latitude, String longitude, String oilNo, String distance, String gasType, String selset, String gasName, int page, int pageSize, String channel) {
        addDisposable(ReaderRepository.getInstance()
                .getoillist(countyName,latitude,longitude,oilNo,distance,gasType,selset,gasName,page,pageSize,channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        // The list reply goes to showoillis, the view method name as declared in
                        // the contract.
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

}
