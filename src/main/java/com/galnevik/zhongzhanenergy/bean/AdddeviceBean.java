/*
 * Read-only response whose data describes one item: a device name, an oil type with its text, an
 * oil number and the prices priceGun, priceOfficial and priceYfq.
 */
package com.galnevik.zhongzhanenergy.bean;

public class AdddeviceBean {

      private int status;
      private String message;
      private DataBean data;

      public int getStatus() {
            return status;
      }

      public String getMessage() {
            return message;
      }

      /**
       * May be null, so check it before reading any of its fields.
       */
      public DataBean getData() {
            return data;
      }

      /**
       * Every value here is a String, prices included, so a caller doing arithmetic has to parse
       * the text and handle null or non-numeric values itself.
       */
      public static class DataBean {

            private String device_name;
            private String oil_type_txt;
            private String oilNo;
            private String priceGun;
            private String priceOfficial;
            private String priceYfq;
            private String oilType;

            public String getDevice_name() {
                  return device_name;
            }

            public String getOil_type_txt() {
                  return oil_type_txt;
            }

            public String getOilNo() {
                  return oilNo;
            }

            public String getPriceGun() {
                  return priceGun;
            }

            public String getPriceOfficial() {
                  return priceOfficial;
            }

            public String getPriceYfq() {
                  return priceYfq;
            }

            public String getOilType() {
                  return oilType;
            }
      }
}
