/*
 * Read-only response with a list of banks, each entry carrying an id, a bid and a name, all kept
 * as strings.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class BankMsgBean {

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
       * Can be null as well as empty; check both before use.
       */
      public List<DataBean> getData() {
            return data;
      }

      public static class DataBean {

            private String id;
            private String bid;
            private String name;

            public String getId() {
                  return id;
            }

            public String getBid() {
                  return bid;
            }

            public String getName() {
                  return name;
            }
      }
}
