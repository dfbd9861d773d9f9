package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.DeterminebindContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeterminebindPresenter extends RxPresenter<DeterminebindContract.View> implements DeterminebindContract.Presenter {

    /**
     * Unlike the other requests, this one takes no token. It sends appid, shopkeepercode and
     * devicenum as given.
     */
    @Override
    public void getappbuild(String appid,String shopkeepercode,String devicenum) {
        addDisposable(ReaderRepository.getInstance().getappbuild(appid,shopkeepercode,devicenum)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            if(baseBean.getStatus() ==0){
                mView.showappbuild( baseBean );
            }else {
                mView.error( baseBean.getMessage());
            }
            // complete follows either branch, so the view's waiting state always ends.
            mView.complete();
        },throwable -> {
            mView.showError(throwable.getMessage());
            mView.complete();
        }));
    }
}
