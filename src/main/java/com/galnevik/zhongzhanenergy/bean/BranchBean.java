/*
 * Read-only response listing bank branches, each a code paired with a branch name.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class BranchBean {

      private int status;
      private String message;
      private List<DataBean> data;

      public int getStatus() {
            return status;
      }

      public String getMessage() {
            return message;
      }

      /**
       * Can be null as well as empty; check both before iterating.
       */
      public List<DataBean> getData() {
            return data;
      }

      public static class DataBean {

            private String code;
            private String bankBranchName;

            public String getCode() {
                  return code;
            }

            public String getBankBranchName() {
                  return bankBranchName;
            }
      }
}
