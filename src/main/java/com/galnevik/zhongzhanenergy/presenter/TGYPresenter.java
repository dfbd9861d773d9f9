package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.TGYContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Each call follows the shared pattern: io scheduler, main-thread delivery, and complete() on both
 * paths.
 */
public class TGYPresenter extends RxPresenter<TGYContract.View> implements TGYContract.Presenter {
    @Override
    public void getCompany( String code, String mac, String mobile, String userId, boolean isManager) {
        // isManager is not sent to the repository. The lambda captures it and hands it back
        // through showCompany, so the view knows which case the result belongs to.
        addDisposable(ReaderRepository.getInstance().getCompany( code,mac,mobile,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showCompany(bean,isManager);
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
     * The response body is never inspected. Any emitted result, whatever its status, triggers only
     * complete(), with no success or error callback.
     */
    @Override
    public void upLoadPic( String urlKey, String userId, String userAlbumUrl, String userAlbumOneUrl) {
        addDisposable(ReaderRepository.getInstance().picUpload( urlKey,userId,userAlbumUrl,userAlbumOneUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    /**
     * The nine arguments are forwarded in the same order the repository method declares them.
     */
    @Override
    public void getPromoterApplication(String urlKey, String userId, String provinceCode, String cityCode, String countryCode, String userName, String identity, String contactNumber, String bindCompanyId) {
        addDisposable(ReaderRepository.getInstance().getPromoterApplication( urlKey,userId,provinceCode,cityCode,countryCode,userName,identity,contactNumber,bindCompanyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showPromoterApplication(bean);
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
     * Same request and handling as ShopRegist4Presenter.getBankList, delivered to this view.
     */
    @Override
    public void getBankList( String urlKey) {
        addDisposable(ReaderRepository.getInstance().getBankMsg( urlKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showBankList(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    @Override
    public void getPromoterMsg( String ticket) {
        addDisposable(ReaderRepository.getInstance().getPromoterMsg( ticket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showPromoterMsg(bean);
                    } else {
                        mView.error(bean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    @Override
    public void getScan(String ticket) {
        addDisposable(ReaderRepository.getInstance().getScan(ticket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showScanResult(bean);
                    } else {
                        // A non-zero status shows fixed text here instead of the server's message,
                        // unlike every other method in this class.
                        mView.error("接口错误");
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }
}
