/*
 * Wraps a status, a message and a list of DataBean name/code pairs. DataBean is the only class in
 * these beans with setters, so its name and code can be changed after creation.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class CityBean {

      private int status;
      private String message;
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

            private String name;
            private String code;

            public String getName() {
                  return name;
            }

            /**
             * Plain assignment with no checks, so null or empty names are stored exactly as given.
             */
            public void setName(String name) {
                  this.name = name;
            }

            public String getCode() {
                  return code;
            }

            public void setCode(String code) {
                  this.code = code;
            }
      }
}
