/*
 * Getter-only holder for an int status, a message and a nested DataBean carrying price and
 * user_price.
 */
package com.galnevik.zhongzhanenergy.bean;

public class PriceBean {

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
             * Both prices are kept as text, so any arithmetic on them needs parsing by the caller
             * first.
             */
            private String price;
            private String user_price;

            public String getPrice() {
                  return price;
            }

            public String getUser_price() {
                  return user_price;
            }
      }
}
