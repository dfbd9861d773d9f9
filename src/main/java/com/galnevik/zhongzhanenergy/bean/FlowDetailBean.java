/*
 * Holds a three-level result: a top-level int status, message and page count, a DataBean of
 * summary strings, and inside that a list of FlowDataBean entries. Each level is a plain holder
 * with getters and setters and no logic, so nothing is checked or computed. A field never assigned
 * reads as null for objects and 0 for ints. Callers reach an entry by chaining getData(), then
 * getFlow_data(), then an index, and must check for null at each step.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class FlowDetailBean {

      /**
       * status is a primitive int, so a result that never had it assigned reads as 0 and cannot be
       * told apart from an explicit 0.
       */
      private int status;
      /**
       * message has only a getter in this class, and no method here assigns it.
       */
      private String message;
      private DataBean data;
      /**
       * page_count is also a primitive and stays 0 until setPage_count is called.
       */
      private int page_count;

      public int getStatus() {
            return status;
      }

      public void setStatus(int status) {
            this.status = status;
      }

      public String getMessage() {
            return message;
      }

      public DataBean getData() {
            return data;
      }

      public void setData(DataBean data) {
            this.data = data;
      }

      public int getPage_count() {
            return page_count;
      }

      public void setPage_count(int page_count) {
            this.page_count = page_count;
      }

      /**
       * Every summary value in DataBean is a String, including those named as counts, balances and
       * totals, so arithmetic needs parsing first; for example, Integer.parseInt(null) throws
       * NumberFormatException.
       */
      public static class DataBean {

            private String day_count;
            private String day_price_count;
            private String balance;
            private String date;
            private String first_year;
            private String last_month;
            private String flow_bill_num;
            private String flow_bill_total;
            /**
             * flow_data stays null until setFlow_data is called, so callers must check it before
             * iterating or calling size().
             */
            private List<FlowDataBean> flow_data;

            public String getDay_count() {
                  return day_count;
            }

            public void setDay_count(String day_count) {
                  this.day_count = day_count;
            }

            public String getDay_price_count() {
                  return day_price_count;
            }

            public void setDay_price_count(String day_price_count) {
                  this.day_price_count = day_price_count;
            }

            public String getBalance() {
                  return balance;
            }

            public void setBalance(String balance) {
                  this.balance = balance;
            }

            public String getDate() {
                  return date;
            }

            public void setDate(String date) {
                  this.date = date;
            }

            public String getFirst_year() {
                  return first_year;
            }

            public void setFirst_year(String first_year) {
                  this.first_year = first_year;
            }

            public String getLast_month() {
                  return last_month;
            }

            public void setLast_month(String last_month) {
                  this.last_month = last_month;
            }

            public String getFlow_bill_num() {
                  return flow_bill_num;
            }

            public void setFlow_bill_num(String flow_bill_num) {
                  this.flow_bill_num = flow_bill_num;
            }

            public String getFlow_bill_total() {
                  return flow_bill_total;
            }

            public void setFlow_bill_total(String flow_bill_total) {
                  this.flow_bill_total = flow_bill_total;
            }

            /**
             * Returns the stored list itself, not a copy, so a caller that adds or removes entries
             * changes this bean's contents.
             */
            public List<FlowDataBean> getFlow_data() {
                  return flow_data;
            }

            /**
             * Stores the caller's list reference as given, so later changes to that list show
             * through getFlow_data.
             */
            public void setFlow_data(List<FlowDataBean> flow_data) {
                  this.flow_data = flow_data;
            }

            /**
             * One entry of flow_data; all six fields, including id and the two time-named ones,
             * are Strings, so no date or number format is enforced here.
             */
            public static class FlowDataBean {

                  private String shopName;
                  private String doorway_pic;
                  private String id;
                  private String transaction_time;
                  private String promoters_amount;
                  private String crtdate;

                  public String getShopName() {
                        return shopName;
                  }

                  public void setShopName(String shopName) {
                        this.shopName = shopName;
                  }

                  public String getDoorway_pic() {
                        return doorway_pic;
                  }

                  public void setDoorway_pic(String doorway_pic) {
                        this.doorway_pic = doorway_pic;
                  }

                  public String getId() {
                        return id;
                  }

                  public void setId(String id) {
                        this.id = id;
                  }

                  public String getTransaction_time() {
                        return transaction_time;
                  }

                  public void setTransaction_time(String transaction_time) {
                        this.transaction_time = transaction_time;
                  }

                  public String getPromoters_amount() {
                        return promoters_amount;
                  }

                  public void setPromoters_amount(String promoters_amount) {
                        this.promoters_amount = promoters_amount;
                  }

                  public String getCrtdate() {
                        return crtdate;
                  }

                  public void setCrtdate(String crtdate) {
                        this.crtdate = crtdate;
                  }
            }
      }
}
