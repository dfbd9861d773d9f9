/*
 * Wraps a status, a message and a DataBean with only id and phone Strings, each read through a
 * getter. No field is assigned in this class, so unfilled values are null.
 */
package com.galnevik.zhongzhanenergy.bean;

public class DeterminebindBean {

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
            private String phone;

            public String getId() {
                  return id;
            }

            public String getPhone() {
                  return phone;
            }
      }
}
