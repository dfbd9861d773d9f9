/*
 * Wraps a status, a message and one DataBean holding id, no, phone and avatarUrl strings, each
 * exposed only by a getter. No field is assigned in this class, so if data is never filled,
 * getData returns null and any call chained on it throws NullPointerException.
 */
package com.galnevik.zhongzhanenergy.bean;

public class CbingBean {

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

            private String id;
            private String no;
            private String phone;
            private String avatarUrl;

            public String getId() {
                  return id;
            }

            public String getNo() {
                  return no;
            }

            public String getPhone() {
                  return phone;
            }

            public String getAvatarUrl() {
                  return avatarUrl;
            }
      }
}
