/*
 * Holds a response status and message plus a DataBean that pairs a balance with a list of entries.
 * Each ListBean entry has a title, creation date and amount as strings.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class WalletBean {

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
             * The balance is a string, so any arithmetic or comparison needs parsing by the caller
             * first.
             */
            private String balance;
            /**
             * Nothing here initializes the list, so it stays null when it is not populated; check
             * it before iterating.
             */
            private List<ListBean> list;

            public String getBalance() {
                  return balance;
            }

            public List<ListBean> getList() {
                  return list;
            }

            public static class ListBean {

                  private String title;
                  private String crtdate;
                  private String money;

                  public String getTitle() {
                        return title;
                  }

                  public String getCrtdate() {
                        return crtdate;
                  }

                  public String getMoney() {
                        return money;
                  }
            }
      }
}
