/*
 * Fetches a service list and a filtered, paged car-service list through the ReaderRepository
 * singleton on the io scheduler, delivering results on the main thread. Status 0 goes to the
 * matching show method, any other status to error, and stream failures to showError, with complete
 * after each.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.CarServiceContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CarServicePresenter extends RxPresenter<CarServiceContract.View> implements CarServiceContract.Presenter {

    @Override
    public void getservicelist(String token, String flag) {
        addDisposable(ReaderRepository.getInstance()
                .getservicelist(token,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showservicelist(bean);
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
     * The ten arguments go through positionally; distance, latitude and longitude stay strings, so
     * no numeric conversion or range check happens here, and page and pageSize reach the
     * repository exactly as given.
     */
    @Override
    public void getcarservice(String token, String distance, String latitude, String longitude, int page, int pageSize, String selset, String type, String name, String countyCode) {
        addDisposable(ReaderRepository.getInstance()
                .getcarservice(token,distance,latitude,longitude,page,pageSize,selset,type,name, countyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showcarservice(bean);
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
