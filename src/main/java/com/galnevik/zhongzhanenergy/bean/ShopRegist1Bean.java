/*
 * Getter-only holder for an int status, a message and a DataBean carrying a single order_no text,
 * read through getData then getOrder_no, where getData may return null.
 */
package com.galnevik.zhongzhanenergy.bean;

public class ShopRegist1Bean {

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

            private String order_no;

            public String getOrder_no() {
                  return order_no;
            }
      }
}
