/*
 * Holds a status, a message and a data object with flow_bill_total and balance, both as text.
 * Arithmetic on them needs a parse first: "12.50" gives 12.5, while null makes Double.parseDouble
 * throw.
 */
package com.galnevik.zhongzhanenergy.bean;

public class InfoBean {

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

            private String flow_bill_total;
            private String balance;

            public String getFlow_bill_total() {
                  return flow_bill_total;
            }

            public String getBalance() {
                  return balance;
            }
      }
}
