/*
 * Getter-only holder for an int status and a nested DataBean with id, type and title text; unlike
 * most holders in this package it has no message field.
 */
package com.galnevik.zhongzhanenergy.bean;

public class ScanBean {

      private int status;
      private DataBean data;

      public int getStatus() {
            return status;
      }

      public DataBean getData() {
            return data;
      }

      public static class DataBean {

            private String id;
            private String type;
            private String title;

            public String getId() {
                  return id;
            }

            public String getType() {
                  return type;
            }

            public String getTitle() {
                  return title;
            }
      }
}
