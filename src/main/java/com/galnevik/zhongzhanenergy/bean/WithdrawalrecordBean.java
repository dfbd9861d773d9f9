/*
 * Holds a response status and message plus a list of DataBean records, each with a creation date,
 * status text, type text, account, account name and price, all as strings.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class WithdrawalrecordBean {

      private int status;
      private String message;
      /**
       * Here data is a list directly, unlike beans that wrap a single DataBean, so callers iterate
       * it and must check for null first.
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

            private String crtdate;
            private String status_str;
            private String type_str;
            private String account;
            private String ac_name;
            /**
             * The price is kept as a string; parse it before summing or sorting records.
             */
            private String price;

            public String getCrtdate() {
                  return crtdate;
            }

            public String getStatus_str() {
                  return status_str;
            }

            public String getType_str() {
                  return type_str;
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
