/*
 * Declares a presenter for the map view that adds no methods of its own to RxPresenter.
 */
package com.galnevik.zhongzhanenergy.presenter;

import com.galnevik.zhongzhanenergy.base.RxPresenter;
import com.galnevik.zhongzhanenergy.contact.MapContract;

public class MapPresenter extends RxPresenter<MapContract.View> implements MapContract.Presenter {
}
