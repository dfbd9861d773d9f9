package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.SearchContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchPresenter extends RxPresenter<SearchContract.View>
        implements SearchContract.Presenter {

    /**
     * The filter items reach showfilteritem only on status 0; otherwise error shows the server
     * message.
     */
    @Override
    public void getfilteritem(String token) {
        addDisposable(ReaderRepository.getInstance()
                .getfilteritem(token)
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
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    /**
     * All eleven values go straight to getoillist in the same order; page and pageSize are not
     * checked here, and longitude and latitude stay strings.
     */
    @Override
    public void getoillist(String token, String oilId, String workPoint, String peoplePoint, String goodPoint, String sort, String longitude, String latitude, int page, int pageSize, String keyword) {
        addDisposable(ReaderRepository.getInstance()
                .getoillist(token,oilId,workPoint,peoplePoint,goodPoint,sort,longitude,latitude,page,pageSize,keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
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
