/*
 * Getter-only holder for an int status, a message and a list of DataBean records, each carrying a
 * long crtdate and five text fields.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class RecordBean {

      private int status;
      private String message;
      /**
       * Null when never set, so an absent list differs from an empty one; the getter hands back
       * this same list, so changes made through it alter the bean.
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

            private long crtdate;
            private String status;
            private String type;
            private String account;
            private String ac_name;
            private String price;

            public long getCrtdate() {
                  return crtdate;
            }

            public String getStatus() {
                  return status;
            }

            public String getType() {
                  return type;
            }

            public String getAccount() {
                  return account;
            }

            public String getAc_name() {
                  return ac_name;
            }

            public String getPrice() {
                  return price;
            }
      }
}
