/*
 * Holds a response status, a message and a nested DataBean that describes an app update: force and
 * need-update flags, a download address, a title and content. The class has only getters and no
 * constructors or setters, so fields keep Java defaults (0 or null) unless they are set
 * reflectively.
 */
package com.galnevik.zhongzhanenergy.bean;

public class VersionBean {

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
             * Both update flags are ints, not booleans, and what nonzero values mean is not
             * defined here.
             */
            private int isForce;
            private int isNeedUpdate;
            private String apkurl;
            private String title;
            private String content;

            public int getIsForce() {
                  return isForce;
            }

            public int getIsNeedUpdate() {
                  return isNeedUpdate;
            }

            public String getApkurl() {
                  return apkurl;
            }

            public String getTitle() {
                  return title;
            }

            public String getContent() {
                  return content;
            }
      }
}
