/*
 * Getter-only holder for an int status, a message, loginSessionKey and mobile at top level, plus a
 * nested DataBean with phone and wxuser_id.
 */
package com.galnevik.zhongzhanenergy.bean;

public class PromoerBean {

      private int status;
      private String message;
      private String loginSessionKey;
      private String mobile;
      private DataBean data;

      public int getStatus() {
            return status;
      }

      public String getMessage() {
            return message;
      }

      public String getLoginSessionKey() {
            return loginSessionKey;
      }

      public String getMobile() {
            return mobile;
      }

      public DataBean getData() {
            return data;
      }

      public static class DataBean {

            /**
             * Unlike the top-level mobile text, phone here is an int, so it keeps no leading zeros
             * and reads 0 when unset.
             */
            private int phone;
            private String wxuser_id;

            public int getPhone() {
                  return phone;
            }

            public String getWxuser_id() {
                  return wxuser_id;
            }
      }
}
