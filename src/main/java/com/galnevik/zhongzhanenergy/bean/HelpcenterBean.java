/*
 * Holds a status, a message and a data object that wraps a list of entries, each an id and a
 * title. Callers reach the list through getData().getList(), and either step returns null if it
 * was left unset.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class HelpcenterBean {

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

            private List<ListBean> list;

            public List<ListBean> getList() {
                  return list;
            }

            public static class ListBean {

                  /**
                   * id is a String here, so compare ids with equals rather than ==.
                   */
                  private String id;
                  private String title;

                  public String getId() {
                        return id;
                  }

                  public String getTitle() {
                        return title;
                  }
            }
      }
}
