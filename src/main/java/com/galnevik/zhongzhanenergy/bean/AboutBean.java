/*
 * Read-only response with a status code, a message and a single string as its data.
 */
package com.galnevik.zhongzhanenergy.bean;

public class AboutBean {

      private int status;
      private String message;
      private String data;

      public int getStatus() {
            return status;
      }

      public String getMessage() {
            return message;
      }

      public String getData() {
            return data;
      }
}
