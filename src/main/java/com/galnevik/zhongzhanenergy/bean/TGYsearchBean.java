/*
 * Getter-only holder for an int status, a message and a list of DataBean results, each with
 * address, code, name and city_name text.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class TGYsearchBean {

      private int status;
      private String message;
      /**
       * Null when unset rather than empty; the getter returns the list itself, so callers share
       * one instance.
       */
      private List<DataBean> data;

      public int getStatus() {
            return status;
      }

      public String getMessage() {
            return message;
      }

      public List<DataBean> getData() {
            return data;
      }

      public static class DataBean {

            private String address;
            private String code;
            private String name;
            private String city_name;

            public String getAddress() {
                  return address;
            }

            public String getCode() {
                  return code;
            }

            public String getName() {
                  return name;
            }

            public String getCity_name() {
                  return city_name;
            }
      }
}
