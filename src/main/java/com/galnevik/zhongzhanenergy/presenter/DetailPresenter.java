/*
 * Requests shop information for one hscid, with latitude and longitude passed as strings, and
 * routes the reply to the detail view on the main thread. Status 0 shows the info, any other
 * status reports the bean's message, a thrown error reports its message, and complete follows in
 * each case.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.DetailContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DetailPresenter extends RxPresenter<DetailContract.View> implements DetailContract.Presenter {

    @Override
    public void getshopinfo(String latitude,String longitude, String hscid) {
        addDisposable(ReaderRepository.getInstance().getshopinfo(latitude,longitude,hscid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            if(baseBean.getStatus() ==0){
                mView.showshopinfo( baseBean );
            }else {
                mView.error( baseBean.getMessage());
            }
            mView.complete();
        },throwable -> {
            mView.showError(throwable.getMessage());
            mView.complete();
        }));
    }
}
