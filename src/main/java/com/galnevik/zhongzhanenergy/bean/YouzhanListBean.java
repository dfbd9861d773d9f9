/*
 * Holds a status and a list of DataBean entries, with no message field. Each entry gives a picture
 * address, shop name, address, distance, phone, creation date and a bill count, all as strings.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class YouzhanListBean {

      private int status;
      private List<DataBean> data;

      public int getStatus() {
            return status;
      }

      public List<DataBean> getData() {
            return data;
      }

      public static class DataBean {

            private String doorway_pic;
            private String shopName;
            private String address;
            /**
             * Distance arrives as text, so sorting entries by it numerically needs parsing first.
             */
            private String distance;
            private String settled_phone;
            private String crtdate;
            /**
             * The count is a string rather than an int, so callers parse it before doing
             * arithmetic.
             */
            private String flow_bill_num;

            public String getDoorway_pic() {
                  return doorway_pic;
            }

            public String getShopName() {
                  return shopName;
            }

            public String getAddress() {
                  return address;
            }

            public String getDistance() {
                  return distance;
            }

            public String getSettled_phone() {
                  return settled_phone;
            }

            public String getCrtdate() {
                  return crtdate;
            }

            public String getFlow_bill_num() {
                  return flow_bill_num;
            }
      }
}
