/*
 * Holds a status, a message and a data value that is a single boolean, read through isData.
 */
package com.galnevik.zhongzhanenergy.bean;

public class NumberBean {

      private int status;
      private String message;
      /**
       * An unset data reads false, the same as an explicit false.
       */
      private boolean data;

      public int getStatus() {
            return status;
      }

      public String getMessage() {
            return message;
      }

      public boolean isData() {
            return data;
      }
}
