/*
 * Wraps a status, a message and a DataBean whose only field is a tip String. getData().getTip()
 * throws NullPointerException if data was never set.
 */
package com.galnevik.zhongzhanenergy.bean;

public class DiscountinfoBean {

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

            private String tip;

            public String getTip() {
                  return tip;
            }
      }
}
