/*
 * Fetches a paged reward list for one exboxid, keyed by the user token, and passes the result to
 * the view on the main thread. Status 0 shows the rewards, another status sends the bean's message
 * to error, and a thrown error sends its message to showError. complete is called after each.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.EnvelopedetailsContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EnvelopedetailsPresenter extends RxPresenter<EnvelopedetailsContract.View> implements EnvelopedetailsContract.Presenter {

    @Override
    public void getrewardinfo(String token,String exboxid,int page,int pagesize) {
        addDisposable(ReaderRepository.getInstance().getrewardinfo(token,exboxid,page,pagesize)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseBean -> {
            if(baseBean.getStatus() ==0){
                mView.showrewardinfo( baseBean );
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
