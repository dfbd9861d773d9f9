/*
 * Sends withdrawal requests for a WithdrawalContract view: a reward list query and the withdrawal
 * submission itself. Both methods share one flow. The ReaderRepository call runs on the IO
 * scheduler and the result comes back on the main thread. Status 0 goes to the method's own show
 * callback and any other status goes to error with the server message. A thrown failure goes to
 * showError.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.WithdrawalContract;
import com.galnevik.zhongzhanenergy.remote.ReaderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WithdrawalPresenter extends RxPresenter<WithdrawalContract.View> implements WithdrawalContract.Presenter {
    @Override
    public void getrewardmid(final String token, final int flag, final int page, final int pagesize) {
        // This is the same request and branching as WalletPresenter.getrewardmid, but a successful
        // reply goes to this contract's showrewardmid.
        addDisposable(ReaderRepository.getInstance()
                .getrewardmid(token, flag, page, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userVerifyBean -> {
                    if (userVerifyBean.getStatus() == 0) {
                        mView.showrewardmid(userVerifyBean);
                    } else {
                        mView.error(userVerifyBean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                    mView.complete();
                })
        );
    }

    /**
     * All withdrawal fields are passed through as strings without
     * checks here. Status 0 goes to showtixian, and complete follows on every path.
     */
    @Override
    public void gettixian(String token, String account, String ac_name, String price, String rewards) {
        addDisposable(ReaderRepository.getInstance()
                .gettixian(token, account, ac_name, price, rewards)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userVerifyBean -> {
                    if (userVerifyBean.getStatus() == 0) {
                        mView.showtixian(userVerifyBean);
                    } else {
                        mView.error(userVerifyBean.getMessage());
                    }
                    mView.complete();
                }, throwable -> {
                    // Reached when the call itself fails, for example on an IO error or a reply
                    // that Gson cannot convert. In that case showtixian is not called.
                    mView.showError(throwable.getMessage());
                    mView.complete();
                })
        );
    }


}
