/*
 * Getter-only holder pairing an int status and a message with one nested DataBean of two text
 * fields; nothing in the class assigns a field.
 */
package com.galnevik.zhongzhanenergy.bean;

public class PaystatusBean {

      /**
       * Only reflective code can set this, since it is private with no setter; left unset it reads
       * 0, the same as a real 0.
       */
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

            private String order_id;
            private String type;

            public String getOrder_id() {
                  return order_id;
            }

            public String getType() {
                  return type;
            }
      }
}
