/*
 * Holds status, message, orderId, order_no and type at the top level, plus a data object of
 * payment parameters, a pay_url and an inner data string. The outer type and the DataBean type are
 * separate fields, so both can be read and they may differ. Gson fills packageX from the JSON key
 * package through @SerializedName, because package is a Java keyword and cannot name a field.
 */
package com.galnevik.zhongzhanenergy.bean;

import com.google.gson.annotations.SerializedName;

public class PayBean {

      private int status;
      private String message;
      /**
       * orderId and order_no are separate fields with no link in this class, and either can be
       * null on its own.
       */
      private String orderId;
      private String order_no;
      private String type;
      private DataBean data;

      public int getStatus() {
            return status;
      }

      public String getMessage() {
            return message;
      }

      public String getOrderId() {
            return orderId;
      }

      public String getOrder_no() {
            return order_no;
      }

      public String getType() {
            return type;
      }

      public DataBean getData() {
            return data;
      }

      public static class DataBean {

            /**
             * jump is an int, so a missing key reads 0.
             */
            private int jump;
            private String ori_id;
            private String path;
            private String type;
            private String appId;
            private String partnerid;
            private String prepayId;
            /**
             * Under Gson's default field naming, leaving this out would make it look for a key
             * named packageX and leave the field null.
             */
            @SerializedName("package")
            private String packageX;
            private String nonceStr;
            private String timeStamp;
            private String sign;
            private String pay_url;
            /**
             * This data is a String inside DataBean, distinct from the outer data object, so
             * getData on the two levels returns different types.
             */
            private String data;

            public int getJump() {
                  return jump;
            }

            public String getOri_id() {
                  return ori_id;
            }

            public String getPath() {
                  return path;
            }

            public String getType() {
                  return type;
            }

            public String getAppId() {
                  return appId;
            }

            public String getPartnerid() {
                  return partnerid;
            }

            public String getPrepayId() {
                  return prepayId;
            }

            public String getPackage() {
                  return packageX;
            }

            public String getNonceStr() {
                  return nonceStr;
            }

            public String getTimeStamp() {
                  return timeStamp;
            }

            public String getSign() {
                  return sign;
            }

            public String getPay_url() {
                  return pay_url;
            }

            public String getData() {
                  return data;
            }
      }
}
