/*
 * Holds a status, a message and a list of records, each with oilstation_name, order_no, crt_date
 * and oil_promote_money, all read through getters only.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class FlowingBean {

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

            private String oilstation_name;
            private String order_no;
            private String crt_date;
            /**
             * The amount is a String, so summing entries means parsing each one, and
             * Double.parseDouble throws on a null or non-numeric value.
             */
            private String oil_promote_money;

            public String getOilstation_name() {
                  return oilstation_name;
            }

            public String getOrder_no() {
                  return order_no;
            }

            public String getCrt_date() {
                  return crt_date;
            }

            public String getOil_promote_money() {
                  return oil_promote_money;
            }
      }
}
