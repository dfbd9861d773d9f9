/*
 * Runs the user account requests for a SetupContract view: fetching verification details, binding
 * and unbinding a third-party account, and saving a name. Each method builds a request from the
 * ReaderRepository singleton, subscribes on the io scheduler, observes on the main thread and
 * registers the subscription with addDisposable from RxPresenter. A status of 0 goes to a success
 * callback and any other status goes to error with the server message. complete follows every
 * result and every thrown error.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.SetupContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SetupPresenter extends RxPresenter<SetupContract.View> implements SetupContract.Presenter {
    @Override
    public void getDetail(String userToken) {
        // getDetail calls the repository's userVerify rather than a method named for details, and
        // a status-0 response goes to showDetail.
        addDisposable(ReaderRepository.getInstance().userVerify(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(register -> {
                    if (register.getStatus() == 0) {
                        mView.showDetail(register);
                    } else {
                        mView.error(register.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));

    }

    @Override
    public void getbindauth(String userToken, int type, String openid, String unionid, String nickName, String city, String province, String country, String avatarUrl, String gender, String language) {
        // The ten arguments after type are all Strings forwarded in this exact order, so a swapped
        // pair still compiles and sends the wrong field.
        addDisposable(ReaderRepository.getInstance().getbindauth( userToken, type, openid, unionid, nickName, city, province, country, avatarUrl, gender, language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(register -> {
                    if (register.getStatus() == 0) {
                        mView.showbindauth(register);
                    } else {
                        mView.error(register.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));

    }
    @Override
    public void getunbind(String userToken) {
        addDisposable(ReaderRepository.getInstance().getunbind(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(register -> {
                    if (register.getStatus() == 0) {
                        // A successful unbind is reported through showbindauth, the same callback
                        // getbindauth uses, so the view receives both results through one method.
                        mView.showbindauth(register);
                    } else {
                        mView.error(register.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    @Override
    public void getsavename(String userToken, String name) {
        addDisposable(ReaderRepository.getInstance().getsavename(userToken,name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(login -> {
                    // The response is named login here but is handled like the others: only status
                    // 0 reaches showsavename, and anything else shows its message.
                    if (login.getStatus() == 0) {
                        mView.showsavename(login);
                    } else {
                        mView.error(login.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }
}
