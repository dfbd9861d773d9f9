/*
 * Getter-only holder for an int status, a message and a DataBean with a list of area strings and
 * ten text fields on bank account, branch and phone values.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class ShopMsg4Bean {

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

            /**
             * area is null when unset and returned as the same list instance, not a copy.
             */
            private List<String> area;
            private String bank_account_name;
            private String bank_num;
            private String phone;
            private String bank_name;
            /**
             * bank_id and bid are distinct fields despite similar names, and each is read through
             * its own getter.
             */
            private String bank_id;
            private String bid;
            private String branches;
            /**
             * branches_code sits beside branches, and nothing here keeps the two in step.
             */
            private String branches_code;
            /**
             * is_phone is text rather than a boolean, so a check on it compares strings and must
             * allow null.
             */
            private String is_phone;
            private String bank_type;

            public List<String> getArea() {
                  return area;
            }

            public String getBank_account_name() {
                  return bank_account_name;
            }

            public String getBank_num() {
                  return bank_num;
            }

            public String getPhone() {
                  return phone;
            }

            public String getBank_name() {
                  return bank_name;
            }

            public String getBank_id() {
                  return bank_id;
            }

            public String getBid() {
                  return bid;
            }

            public String getBranches() {
                  return branches;
            }

            public String getBranches_code() {
                  return branches_code;
            }

            public String getIs_phone() {
                  return is_phone;
            }

            public String getBank_type() {
                  return bank_type;
            }
      }
}
