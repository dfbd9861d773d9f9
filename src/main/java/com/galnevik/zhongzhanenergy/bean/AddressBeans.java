/*
 * Read-only response carrying a list of addresses. Each entry has an id, a contact name and mobile
 * number, province, city and county names, a street address and a default marker.
 */
package com.galnevik.zhongzhanenergy.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AddressBeans {

      private int status;
      private String message;
      /**
       * The list can be null as well as empty; check both before iterating.
       */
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
            private String name;
            private String mobile;
            private String province_name;
            private String city_name;
            private String county_name;
            private String address;
            /**
             * "default" is a Java keyword and cannot be a field name, so Gson's SerializedName
             * maps that JSON key onto defaultX. The value is kept as text, so compare it as a
             * string, not as a boolean.
             */
            @SerializedName("default")
            private String defaultX;

            public String getId() {
                  return id;
            }

            public String getName() {
                  return name;
            }

            public String getMobile() {
                  return mobile;
            }

            public String getProvince_name() {
                  return province_name;
            }

            public String getCity_name() {
                  return city_name;
            }

            public String getCounty_name() {
                  return county_name;
            }

            public String getAddress() {
                  return address;
            }

            public String getDefaultX() {
                  return defaultX;
            }
      }
}
