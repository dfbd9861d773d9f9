/*
 * Holds a status, a message and a data object with one text field named contnet, which getContnet
 * returns as stored, or null when unset.
 */
package com.galnevik.zhongzhanenergy.bean;

public class NewsBean {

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

            private String contnet;

            public String getContnet() {
                  return contnet;
            }
      }
}
