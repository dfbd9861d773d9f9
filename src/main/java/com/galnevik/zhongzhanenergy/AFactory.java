package com.galnevik.zhongzhanenergy;

/**
 * MainActivity.onCreate assigns this field and its onDestroy clears it, so it holds the most
 * recently created main screen while that screen lives, and null after.
 */
public class AFactory {

    //全局持有的主页面实例
    public static MainActivity mainActivity;
}
