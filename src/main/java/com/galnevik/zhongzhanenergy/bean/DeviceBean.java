/*
 * Carries a list of DataBean records directly under data. Each record has an id, a String status,
 * a device name, oil identifiers and three separate price strings. Nothing here assigns a field,
 * so a missing list makes getData return null.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class DeviceBean {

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
             * status is a String here, unlike the int response status on the outer class.
             */
            private String status;
            private String device_name;
            private String oilNoId;
            private String oilType_txt;
            private String oilNo;
            /**
             * priceGun, priceYfq and priceOfficial are independent Strings and no relation among
             * them is checked. Compare them only after parsing, since as text "7.5" sorts after
             * "10.2".
             */
            private String priceGun;
            private String priceYfq;
            private String priceOfficial;

            public String getId() {
                  return id;
            }

            public String getStatus() {
                  return status;
            }

            public String getDevice_name() {
                  return device_name;
            }

            public String getOilNoId() {
                  return oilNoId;
            }

            public String getOilType_txt() {
                  return oilType_txt;
            }

            public String getOilNo() {
                  return oilNo;
            }

            public String getPriceGun() {
                  return priceGun;
            }

            public String getPriceYfq() {
                  return priceYfq;
            }

            public String getPriceOfficial() {
                  return priceOfficial;
            }
      }
}
