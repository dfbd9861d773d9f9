/*
 * Uploads registration images and submits registration details for a shop order through
 * ReaderRepository, then reports each outcome to the ShopRegist2Contract view. picUpload,
 * getShopMsg2 and getForth share one pattern: the request runs on the io scheduler, the result
 * arrives on the main thread, status 0 goes to a show callback, other statuses go to error with
 * the server message, and complete follows every result or thrown error.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.ShopRegist2Contract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShopRegist2Presenter extends RxPresenter<ShopRegist2Contract.View> implements ShopRegist2Contract.Presenter {
    @Override
    public void picUpload(String order_no,String  userToken,String ix,String title,String file) {
        // Five Strings go to getSenconde in the order order_no, userToken, ix, title, file.
        addDisposable(ReaderRepository.getInstance().getSenconde(order_no,userToken,ix,title, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getStatus() == 0) {
                        mView.showPicUpload(bean);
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
    public void getShopMsg2(String order_no, String step, String userToken, String shop_id) {
        // Success goes to showShopMsg2; as in getShopMsg1, step is not read here, so the server
        // decides what each step value means.
        addDisposable(ReaderRepository.getInstance().getShopMsg2(order_no, step, userToken, shop_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(table -> {
                    if (table.getStatus() == 0) {
                        mView.showShopMsg2(table);
                    } else {
                        mView.error(table.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }



    @Override
    public void getForth(String userToken, String order_no, String step, String picpath, String idcard_ocr, String idcard_ocr_back, String master_name, String id_card, String id_card_exp, String three_in_one, String shop_lic, String shop_lic_exp, String shop_lic_name, String address_reg, String legal, String business_scope, String shop_id, String yyzz_ocr) {
        // Eighteen Strings are forwarded positionally with userToken first, unlike getShopMsg2
        // where it is third, so copying an argument list between the two calls would misplace it.
        addDisposable(ReaderRepository.getInstance().getForth(userToken,order_no,step,picpath,idcard_ocr,idcard_ocr_back,master_name, id_card,id_card_exp,three_in_one, shop_lic,shop_lic_exp,shop_lic_name,address_reg,legal, business_scope,shop_id,yyzz_ocr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(table -> {
                    if (table.getStatus() == 0) {
                        mView.showForth(table);
                    } else {
                        mView.error(table.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }
}
