/*
 * Serves four device and shop requests, each forwarded unchanged to the ReaderRepository
 * singleton. Each request runs on the io scheduler and is observed on the main thread. A reply
 * with status 0 reaches the matching show method of the view, any other status reaches error with
 * the server message, and a stream failure reaches showError; complete is called after each of
 * these. The methods share only the inherited mView and addDisposable, so calls may overlap and
 * their replies come back in whatever order the server answers.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.AdddeviceContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AdddevicePresenter extends RxPresenter<AdddeviceContract.View> implements AdddeviceContract.Presenter {
    @Override
    public void getdevicesearchs(String token, String flag) {
        // The token and flag go to the repository as given, with no checks here, and the
        // subscription is registered through addDisposable.
        addDisposable(ReaderRepository.getInstance()
                .getdevicesearchs(token,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showdevicesearchs(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    // complete always comes after show or error, so the view sees the outcome
                    // before it is told the request ended.
                    mView.complete();
                },e->{
                    mView.showError(e.getMessage());
                    mView.complete();
                }));
    }

    @Override
    public void getdevsave(String token, int deviceId) {
        // deviceId is an int passed straight through; a reply with status 1, for example, sends
        // only its message to error and the bean itself is never shown.
        addDisposable(ReaderRepository.getInstance()
                .getdevsave(token,deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showdevsave(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                },e->{
                    mView.showError(e.getMessage());
                    mView.complete();
                }));
    }

    @Override
    public void getshoperinfo(String token, String priceGun) {
        // priceGun stays a string with no parsing or validation here, so any format rule is left
        // to the caller or the server.
        addDisposable(ReaderRepository.getInstance()
                .getshoperinfo(token,priceGun)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showshoperinfo(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                },e->{
                    mView.showError(e.getMessage());
                    mView.complete();
                }));
    }

    @Override
    public void getshoperdevsave(String token, int deviceId, String device_name, String oilType, String oilNo, String oilNoId, String priceGun, String priceOfficial) {
        // All eight values are passed positionally in parameter order; since most are strings,
        // swapping two of them would still compile and would send the wrong fields.
        addDisposable(ReaderRepository.getInstance()
                .getshoperdevsave(token,deviceId,device_name,oilType,oilNo,oilNoId,priceGun,priceOfficial)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showshoperdevsave(bean);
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
