package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.ShopRegist2Contract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * This presenter groups the second-step requests: a picture upload, a shop detail fetch and the
 * getForth submission.
 */
public class ShopRegist2Presenter extends RxPresenter<ShopRegist2Contract.View> implements ShopRegist2Contract.Presenter {
    @Override
    public void picUpload(String user_id,String  type,String image_url,String shop_id,String token) {
        // Five Strings go to getSenconde in the order user_id, type, image_url, shop_id, token.
        // That order differs from getShopMsg2, where the token comes first.
        addDisposable(ReaderRepository.getInstance().getSenconde(user_id,type,image_url,shop_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(login -> {
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    @Override
    public void getShopMsg2(String token, String user_id, String type, String shop_id) {
        addDisposable(ReaderRepository.getInstance().getShopMsg2(token, user_id, type, shop_id)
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
    public void getForth(String shop_id, String token, String site_gas_charges, String identify, String add_gas, String work_password, String department_id, String contacts, String contacts_phone, String location, String address, String business_id, String shop_oil_list, String shop_find_mobile, String corporate_deposit, String corporate_qad_id, String corporate_type, String corporate_info) {
        // Eighteen positional Strings match the repository's getForth order. ShopRegist3Presenter
        // sends the identical list, so a parameter change has to be made in both presenters.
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
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }
}
