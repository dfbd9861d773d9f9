/*
 * Read-only response with a list of banner images, a list of buttons each with an image, text and
 * type, and two int flags, ismenu and vipview.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class BannerBean {

      private int status;
      private String message;
      /**
       * Plain ints default to 0, so a flag that was never filled in reads as 0.
       */
      private int ismenu;
      private int vipview;
      private List<DataBean> data;
      private List<ButtonBean> button;

      public int getStatus() {
            return status;
      }

      public String getMessage() {
            return message;
      }

      public int getIsmenu() {
            return ismenu;
      }

      public int getVipview() {
            return vipview;
      }

      public List<DataBean> getData() {
            return data;
      }

      public List<ButtonBean> getButton() {
            return button;
      }

      public static class DataBean {

            private String img_url;

            public String getImg_url() {
                  return img_url;
            }
      }

      /**
       * type is a String, so matching it against the expected values is left to the caller.
       */
      public static class ButtonBean {

            private String img_url;
            private String text;
            private String type;

            public String getImg_url() {
                  return img_url;
            }

            public String getText() {
                  return text;
            }

            public String getType() {
                  return type;
            }
      }
}
