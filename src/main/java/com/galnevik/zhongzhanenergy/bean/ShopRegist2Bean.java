package com.galnevik.zhongzhanenergy.bean;

/**
 * The picture upload's answer: its status and message.
 */
public class ShopRegist2Bean {

      private int status;
      private String message;

      public int getStatus() {
            return status;
      }

      public String getMessage() {
            return message;
      }
}
