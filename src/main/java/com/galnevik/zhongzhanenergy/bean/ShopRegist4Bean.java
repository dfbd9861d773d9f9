/*
 * Getter-only holder for an int status and a message, with no data payload.
 */
package com.galnevik.zhongzhanenergy.bean;

public class ShopRegist4Bean {

      private int status;
      private String message;

      public int getStatus() {
            return status;
      }

      public String getMessage() {
            return message;
      }
}
