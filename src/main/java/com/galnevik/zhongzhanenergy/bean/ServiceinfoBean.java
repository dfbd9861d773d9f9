/*
 * Getter-only holder for an int status, a message and a nested DataBean describing one item by
 * ids, names, three price texts, a discount, details and a list of imgdetails strings.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class ServiceinfoBean {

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

            private String id;
            private String hscid;
            private String name;
            private String business_name;
            /**
             * businessitem_id is the only int among otherwise text ids, so it reads 0 when unset
             * while id and hscid read null.
             */
            private int businessitem_id;
            /**
             * old_price, discount, price and user_price are all text, so comparing or computing
             * with them needs parsing first.
             */
            private String old_price;
            private String discount;
            private String price;
            private String user_price;
            private String details;
            /**
             * Null when unset; the getter returns this list itself, not a copy.
             */
            private List<String> imgdetails;

            public String getId() {
                  return id;
            }

            public String getHscid() {
                  return hscid;
            }

            public String getName() {
                  return name;
            }

            public String getBusiness_name() {
                  return business_name;
            }

            public int getBusinessitem_id() {
                  return businessitem_id;
            }

            public String getOld_price() {
                  return old_price;
            }

            public String getDiscount() {
                  return discount;
            }

            public String getPrice() {
                  return price;
            }

            public String getUser_price() {
                  return user_price;
            }

            public String getDetails() {
                  return details;
            }

            public List<String> getImgdetails() {
                  return imgdetails;
            }
      }
}
