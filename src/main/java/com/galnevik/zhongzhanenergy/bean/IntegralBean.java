/*
 * Holds a status, a message and a data object that wraps one integral_desc object with a title and
 * a content. Reading the text goes getData, then getIntegral_desc, then getTitle or getContent.
 * Either of the first two steps returns null if that level was left unset.
 */
package com.galnevik.zhongzhanenergy.bean;

public class IntegralBean {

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

            private IntegralDescBean integral_desc;

            public IntegralDescBean getIntegral_desc() {
                  return integral_desc;
            }

            public static class IntegralDescBean {

                  private String title;
                  private String content;

                  public String getTitle() {
                        return title;
                  }

                  public String getContent() {
                        return content;
                  }
            }
      }
}
