/*
 * Holds a status, a message and a list of records, each with id, flag, self_check, shopName,
 * doorway_pic, phone, address, crtdate and flow_bill_num, all as text. Nothing here sorts or
 * filters the list, so its order is as filled.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class MyYZBean {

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

            private String id;
            /**
             * flag and self_check are Strings, so callers branch on them with equals, and an unset
             * value is null, which matches no expected value.
             */
            private String flag;
            private String self_check;
            private String shopName;
            private String doorway_pic;
            private String phone;
            private String address;
            private String crtdate;
            /**
             * flow_bill_num is text; turning "3" into 3 is left to the caller, and parsing fails
             * on null.
             */
            private String flow_bill_num;

            public String getId() {
                  return id;
            }

            public String getFlag() {
                  return flag;
            }

            public String getSelf_check() {
                  return self_check;
            }

            public String getShopName() {
                  return shopName;
            }

            public String getDoorway_pic() {
                  return doorway_pic;
            }

            public String getPhone() {
                  return phone;
            }

            public String getAddress() {
                  return address;
            }

            public String getCrtdate() {
                  return crtdate;
            }

            public String getFlow_bill_num() {
                  return flow_bill_num;
            }
      }
}
