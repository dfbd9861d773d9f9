/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.galnevik.zhongzhanenergy.bean;

public class CZBSearchDetailBean {
}
