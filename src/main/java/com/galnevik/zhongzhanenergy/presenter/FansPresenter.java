/*
 * Requests one page of the myfensi list for a token, page number and page size. The repository
 * call runs on the IO scheduler and the result is observed on the Android main thread. Status 0
 * passes the bean to showmyfensi, any other status passes its message to error, and a thrown error
 * passes its message to showError. complete runs last on every path.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.FansContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FansPresenter extends RxPresenter<FansContract.View> implements FansContract.Presenter {

    @Override
    public void getmyfensi(String token,int page,int pageSize) {
        addDisposable(ReaderRepository.getInstance().getmyfensi(token,page,pageSize)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            if(baseBean.getStatus() ==0){
                mView.showmyfensi( baseBean );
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
