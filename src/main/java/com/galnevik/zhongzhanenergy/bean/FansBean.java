/*
 * Holds an int status, a message and a list of records, each with an id, phone, type, crtdate and
 * day and month contribution figures kept as text. Nothing in the class assigns a field, so any
 * field left unset reads null, or 0 for status.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class FansBean {

      private int status;
      private String message;
      /**
       * getData returns this same list rather than a copy, so a change made through it shows in
       * every later read.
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

            private String id;
            private String phone;
            private String type;
            private String crtdate;
            private String day_contribution;
            private String month_contribution;

            public String getId() {
                  return id;
            }

            public String getPhone() {
                  return phone;
            }

            public String getType() {
                  return type;
            }

            public String getCrtdate() {
                  return crtdate;
            }

            public String getDay_contribution() {
                  return day_contribution;
            }

            public String getMonth_contribution() {
                  return month_contribution;
            }
      }
}
