/*
 * Wraps a paged list response. Besides status and message, the top level carries an int page_count
 * next to a list of DataBean records, each with id, title and address.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class CompanyBean {

      private int status;
      private String message;
      /**
       * An int that reads as 0 when unset; it is not derived from the size of data.
       */
      private int page_count;
      private List<DataBean> data;

      public int getStatus() {
            return status;
      }

      public String getMessage() {
            return message;
      }

      public int getPage_count() {
            return page_count;
      }

      public List<DataBean> getData() {
            return data;
      }

      public static class DataBean {

            private String id;
            private String title;
            private String address;

            public String getId() {
                  return id;
            }

            public String getTitle() {
                  return title;
            }

            public String getAddress() {
                  return address;
            }
      }
}
