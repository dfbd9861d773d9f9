/*
 * Loads a shop order's step message and submits the same eighteen-field registration request as
 * ShopRegist2Presenter, reporting both outcomes to the ShopRegist3Contract view. Requests run on
 * the io scheduler and are observed on the main thread. Status 0 goes to a show callback and any
 * other status goes to error with the server's message. complete follows every result and every
 * thrown error.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.ShopRegist3Contract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShopRegist3Presenter extends RxPresenter<ShopRegist3Contract.View> implements ShopRegist3Contract.Presenter {
    @Override
    public void getShopMsg3(String order_no, String step, String userToken, String shop_id) {
        // The argument order here is order_no, step, userToken, shop_id, while getForth below
        // takes userToken first.
        addDisposable(ReaderRepository.getInstance().getShopMsg3(order_no, step, userToken, shop_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(table -> {
                    if (table.getStatus() == 0) {
                        mView.showShopMsg3(table);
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
        // This getForth body matches ShopRegist2Presenter.getForth argument for argument, so a
        // change to the repository's getForth parameters must be made in both presenters.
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
                    // A thrown error still triggers complete after showError, so the view sees
                    // complete whether the request failed by status or by exception.
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));

    }



}
