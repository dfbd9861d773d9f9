/*
 * Holds a status, a message, a discountmsg string and a top-level list of entries, each an id and
 * a name.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class MyservicetitleBean {

      private int status;
      private String message;
      private String discountmsg;
      private List<DataBean> data;

      public int getStatus() {
            return status;
      }

      public String getMessage() {
            return message;
      }

      public String getDiscountmsg() {
            return discountmsg;
      }

      public List<DataBean> getData() {
            return data;
      }

      public static class DataBean {

            /**
             * id is an int here, so an unset id reads as 0 and cannot be told apart from a real id
             * of 0.
             */
            private int id;
            private String name;

            public int getId() {
                  return id;
            }

            public String getName() {
                  return name;
            }
      }
}
