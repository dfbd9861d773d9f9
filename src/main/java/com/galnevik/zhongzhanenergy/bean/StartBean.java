/*
 * Getter-only holder for an int status, a message and a DataBean with a content text and an int
 * duration.
 */
package com.galnevik.zhongzhanenergy.bean;

public class StartBean {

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

            private String content;
            /**
             * duration is an int, so it reads 0 when unset, and its unit is not fixed by this
             * class.
             */
            private int duration;

            public String getContent() {
                  return content;
            }

            public int getDuration() {
                  return duration;
            }
      }
}
