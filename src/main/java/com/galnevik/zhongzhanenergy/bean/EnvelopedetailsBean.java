/*
 * Holds a list of DataBean records directly under data, each with status, title, crtdate and price
 * as Strings read through getters. Here status is text while the outer status is an int, so the
 * two must be compared differently. No field is assigned in this class.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class EnvelopedetailsBean {

      private int status;
      private String message;
      private List<DataBean> data;

      public int getStatus() {
            return status;
      }

      public String getMessage() {
            return message;
      }

      public List<DataBean> getData() {
            return data;
      }

      public static class DataBean {

            private String status;
            private String title;
            private String crtdate;
            private String price;

            public String getStatus() {
                  return status;
            }

            public String getTitle() {
                  return title;
            }

            public String getCrtdate() {
                  return crtdate;
            }

            public String getPrice() {
                  return price;
            }
      }
}
