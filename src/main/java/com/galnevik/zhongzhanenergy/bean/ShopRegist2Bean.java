package com.galnevik.zhongzhanenergy.bean;

/**
 * The picture upload's answer: only the status and message that every answer carries.
 */
public class ShopRegist2Bean extends VerifyCodeBean {
}
