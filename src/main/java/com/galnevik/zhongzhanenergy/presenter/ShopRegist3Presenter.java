package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.ShopRegist3Contract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * getForth here repeats the ShopRegist2Presenter request and routing. Only the contract's view
 * type differs.
 */
public class ShopRegist3Presenter extends RxPresenter<ShopRegist3Contract.View> implements ShopRegist3Contract.Presenter {
    @Override
    public void getShopMsg3(String token, String user_id, String type, String shop_id) {
        addDisposable(ReaderRepository.getInstance().getShopMsg3(token, user_id, type, shop_id)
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
    public void getForth(String shop_id, String token, String site_gas_charges, String identify, String add_gas, String work_password, String department_id, String contacts, String contacts_phone, String location, String address, String business_id, String shop_oil_list, String shop_find_mobile, String corporate_deposit, String corporate_qad_id, String corporate_type, String corporate_info) {
        // This is the same eighteen-argument order as ShopRegist2Presenter.getForth. With all
        // Strings, a misordered pair compiles without error, so the two calls must be kept
        // identical.
        addDisposable(ReaderRepository.getInstance().getForth(shop_id,token,site_gas_charges,identify,add_gas,work_password,department_id, contacts,contacts_phone,location, address,business_id,shop_oil_list,shop_find_mobile,corporate_deposit, corporate_qad_id,corporate_type,corporate_info)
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
                    // A transport or parsing failure arrives here instead of as a status.
                    // complete() is still called so the view finishes the request.
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));

    }



}
