/*
 * Holds an int status, a message and a data object with two strings, code and payurl. Each stays
 * null if unset, so callers check them before use.
 */
package com.galnevik.zhongzhanenergy.bean;

public class MallLoginBean {

      private int status;
      private String message;
      private DataBean data;

      public int getStatus() {
            return status;
      }

      public String getMessage() {
            return message;
      }

      public DataBean getData() {
            return data;
      }

      public static class DataBean {

            private String code;
            private String payurl;

            public String getCode() {
                  return code;
            }

            public String getPayurl() {
                  return payurl;
            }
      }
}
