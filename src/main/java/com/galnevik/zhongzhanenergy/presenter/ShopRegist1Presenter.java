/*
 * Loads the lookup data for a shop registration form (discount info, oil types, business types and
 * cities) and submits the first registration step and its step message through ReaderRepository.
 * Every request subscribes on the io scheduler, observes on the main thread and registers its
 * subscription with addDisposable from RxPresenter. A status-0 response goes to a matching show
 * callback on the ShopRegist1Contract view, any other status goes to error with the server's
 * message, and complete follows every result and every thrown error. The class keeps no fields of
 * its own, so its methods can be called in any order.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.ShopRegist1Contract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShopRegist1Presenter extends RxPresenter<ShopRegist1Contract.View> implements ShopRegist1Contract.Presenter {
    @Override
    public void getdiscountinfo(String userToken, String flag, String type) {
        // userToken, flag and type are all Strings, so their order is not checked by the
        // compiler and must match getdiscountinfo exactly.
        addDisposable(ReaderRepository.getInstance().getdiscountinfo(userToken, flag, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(table -> {
                    // Only status 0 counts as success; every other code, positive or negative, is
                    // treated as a failure and its message is shown.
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
    public void getOilType(String userToken) {
        addDisposable(ReaderRepository.getInstance().getOilType(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(player -> {
                    // The lambda parameter names (table, player) differ between methods, but each
                    // response is read only for getStatus and getMessage before being handed to
                    // the view.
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
    public void getbusinessType(String userToken) {
        addDisposable(ReaderRepository.getInstance().getbusinessType(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(player -> {
                    if (player.getStatus() == 0) {
                        // Business types go to showOilType, the same callback getOilType uses, so
                        // the view receives both lists through one method.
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
    public void getCity(String userToken, String code) {
        // The token comes before the code here. Since both are Strings, swapping them still
        // compiles.
        addDisposable(ReaderRepository.getInstance().getCity(userToken, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(player -> {
                    // Success passes the whole response to showCity; no field other than status
                    // and message is read here.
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
     * pair, so this list must mirror the repository's getFrist parameter order one for one.
     */
    @Override
    public void getFrist(String userToken, String shopName, String energy_type_id, String pcas, String address, String longitude, String latitude, String open_time, String close_time, String discount_type, String discount, String csh_phone, String linkName, String phone, String order_no, String flag, String production, String business_type, String self_check) {
        // Every field, including longitude and latitude, is a String, so any numeric formatting
        // has to happen before this call.
        addDisposable(ReaderRepository.getInstance().getFrist(userToken,shopName,energy_type_id,pcas,address, longitude,latitude,open_time, close_time,discount_type,discount,csh_phone,linkName, phone,order_no, flag,production,business_type, self_check)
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
                    // A thrown error, such as a network failure on the io thread, reaches this
                    // handler on the main thread because observeOn comes before subscribe.
                    mView.showError(throwable.getMessage());
                    mView.complete();
                }));
    }

    @Override
    public void getShopMsg1(String order_no, String step, String userToken, String shop_id) {
        // The step, userToken and shop_id values are passed as Strings in the order order_no, step,
        // userToken, shop_id. The same order is used by getShopMsg2 and getShopMsg3.
        addDisposable(ReaderRepository.getInstance().getShopMsg1(order_no, step, userToken, shop_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(table -> {
                    if (table.getStatus() == 0) {
                        // The step value is not inspected here, so any step string is forwarded as
                        // given and a status-0 response goes to showShopMsg1.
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
