/*
 * Response holding only a data object with a card number, bank name and bank id; unlike most beans
 * in this package it has no status or message.
 */
package com.galnevik.zhongzhanenergy.bean;

public class BankCardBean {

      private DataBean data;

      public DataBean getData() {
            return data;
      }

      public static class DataBean {

            private String bankNo;
            private String bankName;
            private String bankId;

            public String getBankNo() {
                  return bankNo;
            }

            public String getBankName() {
                  return bankName;
            }

            public String getBankId() {
                  return bankId;
            }
      }
}
