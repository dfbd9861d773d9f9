/*
 * Getter-only holder for just an int status and a message, with no data payload.
 */
package com.galnevik.zhongzhanenergy.bean;

public class PromoterApplicationBean {

      private int status;
      private String message;

      public int getStatus() {
            return status;
      }

      public String getMessage() {
            return message;
      }
}
