/*
 * Binds a StatusContract view to RxPresenter and adds no requests of its own.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.StatusContract;

public class StatusPresenter extends RxPresenter<StatusContract.View> implements StatusContract.Presenter {
}
