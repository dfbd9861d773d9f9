/*
 * Sends one build request with a user token, an encode value and a step value, and reports the
 * outcome to the view. The call runs on the IO scheduler and is observed on the main thread.
 * Status 0 calls showappbuild, another status calls error with the bean's message, and a thrown
 * error calls showError. complete follows in all three cases.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.DeterminebindContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeterminebindPresenter extends RxPresenter<DeterminebindContract.View> implements DeterminebindContract.Presenter {

    /**
     * It sends userToken, encode and step as given.
     */
    @Override
    public void getappbuild(String userToken,String encode,String step) {
        addDisposable(ReaderRepository.getInstance().getappbuild(userToken,encode,step)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            if(baseBean.getStatus() ==0){
                mView.showappbuild( baseBean );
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
