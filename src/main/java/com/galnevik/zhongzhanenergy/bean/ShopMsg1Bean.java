/*
 * Getter-only holder for an int status, a message and a DataBean holding a list of area strings
 * plus sixteen text fields on shop, location, hours, discount and contact values.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class ShopMsg1Bean {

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
             * area is the only list; it is null when unset and returned as the same instance, so
             * edits through the getter change this bean.
             */
            private List<String> area;
            private String shopName;
            /**
             * energy_type_id and energy_type arrive as two independent texts, and nothing here
             * keeps them consistent.
             */
            private String energy_type_id;
            private String energy_type;
            private String address;
            /**
             * latitude is declared before longitude here, the reverse of ShopBean.DataBean; both
             * are text and must be parsed before numeric use.
             */
            private String latitude;
            private String longitude;
            /**
             * open_time and close_time are separate texts, unlike ShopBean's single business_time,
             * so code moving values between the two beans must split or join them.
             */
            private String open_time;
            private String close_time;
            private String discount_type;
            private String discount;
            private String csh_phone;
            private String linkName;
            private String phone;
            /**
             * flag is text, not a boolean, so a check on it must compare string values and handle
             * null.
             */
            private String flag;
            private String business_type;
            private String production;

            public List<String> getArea() {
                  return area;
            }

            public String getShopName() {
                  return shopName;
            }

            public String getEnergy_type_id() {
                  return energy_type_id;
            }

            public String getEnergy_type() {
                  return energy_type;
            }

            public String getAddress() {
                  return address;
            }

            public String getLatitude() {
                  return latitude;
            }

            public String getLongitude() {
                  return longitude;
            }

            public String getOpen_time() {
                  return open_time;
            }

            public String getClose_time() {
                  return close_time;
            }

            public String getDiscount_type() {
                  return discount_type;
            }

            public String getDiscount() {
                  return discount;
            }

            public String getCsh_phone() {
                  return csh_phone;
            }

            public String getLinkName() {
                  return linkName;
            }

            public String getPhone() {
                  return phone;
            }

            public String getFlag() {
                  return flag;
            }

            public String getBusiness_type() {
                  return business_type;
            }

            public String getProduction() {
                  return production;
            }
      }
}
