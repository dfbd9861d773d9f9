/*
 * Holds an int status and a message around a DataBean of six Strings: a share URL, an encode
 * value, today's and yesterday's build values, today's reward and a qrcode value. Every member is
 * a plain accessor with no logic. Unset Strings read null, and an unset status reads 0.
 */
package com.galnevik.zhongzhanenergy.bean;

public class ShareBean {

      private int status;
      private DataBean data;
      private String message;

      public int getStatus() {
            return status;
      }

      public void setStatus(int status) {
            this.status = status;
      }

      public DataBean getData() {
            return data;
      }

      public void setData(DataBean data) {
            this.data = data;
      }

      public String getMessage() {
            return message;
      }

      public void setMessage(String message) {
            this.message = message;
      }

      /**
       * DataBean keeps even the build and reward values as Strings, so comparing or adding them
       * needs parsing; a null field would make Integer.parseInt throw NumberFormatException.
       */
      public static class DataBean {

            private String share_url;
            private String encode;
            private String today_build;
            private String yesterday_build;
            private String today_reward;
            /**
             * qrcode is held as an opaque String; nothing here builds, decodes or checks it.
             */
            private String qrcode;

            public String getShare_url() {
                  return share_url;
            }

            public void setShare_url(String share_url) {
                  this.share_url = share_url;
            }

            public String getEncode() {
                  return encode;
            }

            public void setEncode(String encode) {
                  this.encode = encode;
            }

            public String getToday_build() {
                  return today_build;
            }

            public void setToday_build(String today_build) {
                  this.today_build = today_build;
            }

            public String getYesterday_build() {
                  return yesterday_build;
            }

            public void setYesterday_build(String yesterday_build) {
                  this.yesterday_build = yesterday_build;
            }

            public String getToday_reward() {
                  return today_reward;
            }

            public void setToday_reward(String today_reward) {
                  this.today_reward = today_reward;
            }

            public String getQrcode() {
                  return qrcode;
            }

            public void setQrcode(String qrcode) {
                  this.qrcode = qrcode;
            }
      }
}
