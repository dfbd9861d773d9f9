package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.ShopRegist1Contract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Every handler here checks status 0 for success and calls complete() last on all paths. A new
 * request added to this class should keep that shape.
 */
public class ShopRegist1Presenter extends RxPresenter<ShopRegist1Contract.View> implements ShopRegist1Contract.Presenter {
    @Override
    public void getdiscountinfo(String shop_id, String shop_classify, String token) {
        // shop_id, shop_classify and token are all Strings, so their order is not checked by the
        // compiler and must match getdiscountinfo exactly.
        addDisposable(ReaderRepository.getInstance().getdiscountinfo(shop_id, shop_classify, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(table -> {
                    if (table.getStatus() == 0) {
                        mView.showdiscountinfo(table);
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
    public void getOilType(String Token) {
        // The token is the only argument and is passed unchanged. A non-zero status shows the
        // server message through error().
        addDisposable(ReaderRepository.getInstance().getOilType(Token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(player -> {
                    if (player.getStatus() == 0) {
                        mView.showOilType(player);
                    } else {
                        mView.error(player.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }
    @Override
    public void getbusinessType(String Token) {
        addDisposable(ReaderRepository.getInstance().getbusinessType(Token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(player -> {
                    if (player.getStatus() == 0) {
                        mView.showOilType(player);
                    } else {
                        mView.error(player.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }



    @Override
    public void getCity(String code, String Token) {
        // The code comes before the token here. Since both are Strings, swapping them still
        // compiles.
        addDisposable(ReaderRepository.getInstance().getCity(code, Token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(player -> {
                    if (player.getStatus() == 0) {
                        mView.showCity(player);
                    } else {
                        mView.error(player.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    /**
     * Nineteen String arguments are forwarded positionally. The compiler cannot catch a misordered
     * pair, so this list must mirror the repository's getFrist parameter order one for one. Both
     * captcha and input_captcha are sent, and any comparison between them happens beyond this
     * presenter.
     */
    @Override
    public void getFrist(String shop_id, String token, String identify, String work_password, String department_id, String contacts, String contacts_phone, String location, String address, String business_id, String shop_oil_list, String shop_find_mobile, String oil_image, String oil_intro, String add_time, String site_qad_id, String yh, String captcha, String input_captcha) {
        addDisposable(ReaderRepository.getInstance().getFrist(shop_id,token,identify,work_password,department_id, contacts,contacts_phone,location, address,business_id,shop_oil_list,shop_find_mobile,oil_image, oil_intro,add_time, site_qad_id,yh,captcha, input_captcha)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(table -> {
                    if (table.getStatus() == 0) {
                        mView.showFrist(table);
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
    public void getShopMsg1(String token, String user_id, String type, String shop_id) {
        // The user_id, type and shop_id values are passed as Strings in the order token, user_id,
        // type, shop_id. The same order is used by getShopMsg2 and getShopMsg3.
        addDisposable(ReaderRepository.getInstance().getShopMsg1(token, user_id, type, shop_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(table -> {
                    if (table.getStatus() == 0) {
                        mView.showShopMsg1(table);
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
