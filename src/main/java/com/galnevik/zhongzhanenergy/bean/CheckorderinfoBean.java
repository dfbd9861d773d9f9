/*
 * Holds a single order record in DataBean, stored mostly as Strings, with rise_num the only int
 * field inside it. Here data is one object rather than a list. getData().getStatus() reads the
 * order's own String status, while getStatus() on the outer bean returns the int response status.
 * Nothing in this class assigns a field.
 */
package com.galnevik.zhongzhanenergy.bean;

public class CheckorderinfoBean {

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
             * Stored as text, so comparing it to a number needs parsing or a string match; it is
             * null when absent.
             */
            private String status;
            private String status_name;
            private String mobile;
            private String order_no;
            private String crt_date;
            private String ser_name;
            /**
             * An int, so a missing value reads as 0 rather than null.
             */
            private int rise_num;
            private String origin_price;
            private String price;
            private String pay_name;
            private String pay_date;
            private String energy_val_deduct;
            /**
             * Held as text like the other amounts. No relation among origin_price, price,
             * energy_val_deduct and discount_price is enforced here.
             */
            private String discount_price;

            public String getStatus() {
                  return status;
            }

            public String getStatus_name() {
                  return status_name;
            }

            public String getMobile() {
                  return mobile;
            }

            public String getOrder_no() {
                  return order_no;
            }

            public String getCrt_date() {
                  return crt_date;
            }

            public String getSer_name() {
                  return ser_name;
            }

            public int getRise_num() {
                  return rise_num;
            }

            public String getOrigin_price() {
                  return origin_price;
            }

            public String getPrice() {
                  return price;
            }

            public String getPay_name() {
                  return pay_name;
            }

            public String getPay_date() {
                  return pay_date;
            }

            public String getEnergy_val_deduct() {
                  return energy_val_deduct;
            }

            public String getDiscount_price() {
                  return discount_price;
            }
      }
}
