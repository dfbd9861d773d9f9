/*
 * Holds one item's details in DataBean: a list of image strings, plus name, number, stock and
 * integral as Strings. All are read through getters, and no field is assigned here.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class CommoditydetailsBean {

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

            private List<String> imgdetails;
            private String name;
            private String number;
            /**
             * stock is text, so checking it against a quantity means parsing it first, which
             * throws on null or non-numeric values.
             */
            private String stock;
            private String integral;

            public List<String> getImgdetails() {
                  return imgdetails;
            }

            public String getName() {
                  return name;
            }

            public String getNumber() {
                  return number;
            }

            public String getStock() {
                  return stock;
            }

            public String getIntegral() {
                  return integral;
            }
      }
}
