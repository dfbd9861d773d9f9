package com.galnevik.zhongzhanenergy;

/**
 * MainActivity.onCreate assigns this field, so it holds the most recently created main screen.
 */
public class AFactory {

    //全局持有的主页面实例
    public static MainActivity mainActivity;
}
