/*
 * Runs six requests for the view of TGYContract. Each is fetched from the ReaderRepository
 * singleton on the io scheduler, observed on the Android main thread and registered with
 * addDisposable. Four of them follow the same rule: status 0 goes to a show method, any other
 * status goes to error(), a failure goes to showError(), and complete() follows each case.
 * upLoadPic ignores the response and only calls complete(). getScan reports a fixed message
 * instead of the server's.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.TGYContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TGYPresenter extends RxPresenter<TGYContract.View> implements TGYContract.Presenter {
    @Override
    public void getCompany( String search, String userToken, String page, String pagesize, boolean isManager) {
        // isManager is not sent to the repository. The lambda captures it and passes it back with
        // the bean to showCompany, so the view receives the same flag it called with. page and
        // pagesize are Strings here.
        addDisposable(ReaderRepository.getInstance().getCompany( search,userToken,page,pagesize)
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

    @Override
    public void upLoadPic( String ix, String userToken, String file, String title) {
        // upLoadPic calls picUpload on the repository with ix, userToken, file and title in that
        // order. The bean is never read, so a non-zero status still leads only to complete(), and
        // the view cannot tell success from a rejected upload.
        addDisposable(ReaderRepository.getInstance().picUpload( ix,userToken,file,title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    @Override
    public void getPromoterApplication(String company_id, String shoper_id, String account_name, String id_name, String id_num, String id_validity, String id_bank_num, String bankId, String userToken) {
        // Nine arguments pass through in declaration order. userToken comes last here, unlike in
        // most other requests.
        addDisposable(ReaderRepository.getInstance().getPromoterApplication( company_id,shoper_id,account_name,id_name,id_num,id_validity,id_bank_num,bankId,userToken)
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

    @Override
    public void getBankList( String userToken) {
        // The request and handling are the same as getBankList in ShopRegist4Presenter. Only the
        // View that receives showBankList differs.
        addDisposable(ReaderRepository.getInstance().getBankMsg( userToken)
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
    public void getPromoterMsg( String userToken) {
        addDisposable(ReaderRepository.getInstance().getPromoterMsg( userToken)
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
    public void getScan(String url) {
        // url is sent to the repository as given, with no empty or format check here.
        addDisposable(ReaderRepository.getInstance().getScan(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus()==0) {
                        mView.showScanResult(bean);
                    } else {
                        // On a non-zero status this branch passes a fixed message string to
                        // error() instead of bean.getMessage(), so the server's own explanation is
                        // not shown.
                        mView.error("接口错误");
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }
}
