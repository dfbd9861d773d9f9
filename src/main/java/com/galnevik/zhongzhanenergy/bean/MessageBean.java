/*
 * Holds a status, a message and a data object with ref_reason and customer_phone strings.
 */
package com.galnevik.zhongzhanenergy.bean;

public class MessageBean {

      /**
       * status is a String here, not an int as in most sibling beans, so a check must use equals
       * against the expected text, since == compares references.
       */
      private String status;
      private String message;
      private DataBean data;

      public String getStatus() {
            return status;
      }

      public String getMessage() {
            return message;
      }

      public DataBean getData() {
            return data;
      }

      public static class DataBean {

            private String ref_reason;
            private String customer_phone;

            public String getRef_reason() {
                  return ref_reason;
            }

            public String getCustomer_phone() {
                  return customer_phone;
            }
      }
}
