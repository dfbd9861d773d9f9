/*
 * Holds a status, a message and a data object with money and discount_price totals plus a list of
 * order rows. Each row carries id, order_no, doorway_pic, oilstation_name, oil_no, crt_date and
 * price as text, and status and order_type as ints. Callers read totals from data and per-row
 * details by walking getList.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class OrderBean {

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
             * Both totals are Strings, and nothing here checks them against the rows' price
             * values.
             */
            private String money;
            private String discount_price;
            private List<ListBean> list;

            public String getMoney() {
                  return money;
            }

            public String getDiscount_price() {
                  return discount_price;
            }

            public List<ListBean> getList() {
                  return list;
            }

            public static class ListBean {

                  private String id;
                  private String order_no;
                  private String doorway_pic;
                  private String oilstation_name;
                  private String oil_no;
                  private String crt_date;
                  /**
                   * price is text on each row, so a sum needs parsing first: "10.5" and "4.5" give
                   * 15.0.
                   */
                  private String price;
                  /**
                   * status and order_type are ints, so an unset value reads 0. OrderinfoBean keeps
                   * status as a String, so comparing the two needs a conversion.
                   */
                  private int status;
                  private int order_type;

                  public String getId() {
                        return id;
                  }

                  public String getOrder_no() {
                        return order_no;
                  }

                  public String getDoorway_pic() {
                        return doorway_pic;
                  }

                  public String getOilstation_name() {
                        return oilstation_name;
                  }

                  public String getOil_no() {
                        return oil_no;
                  }

                  public String getCrt_date() {
                        return crt_date;
                  }

                  public String getPrice() {
                        return price;
                  }

                  public int getStatus() {
                        return status;
                  }

                  public int getOrder_type() {
                        return order_type;
                  }
            }
      }
}
