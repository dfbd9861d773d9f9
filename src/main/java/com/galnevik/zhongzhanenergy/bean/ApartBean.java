/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.galnevik.zhongzhanenergy.bean;

public class ApartBean {
}
