/*
 * Callback for a WeChat payment outcome, each carrying a display message.
 */
package com.galnevik.zhongzhanenergy.wxapi;

public interface IWeChatPay {
    void onSuccess(String msg);

    void onFail(String msg);
}
