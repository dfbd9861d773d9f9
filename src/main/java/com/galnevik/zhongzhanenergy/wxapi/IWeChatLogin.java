/*
 * Callback receiving a WeChat sign-in's fetched user and code, or failure.
 */
package com.galnevik.zhongzhanenergy.wxapi;

import com.galnevik.zhongzhanenergy.bean.WXUser;

public interface IWeChatLogin {
    void onAgreeLogin(WXUser user, String code);

    void onDisagreeLogin();
}
