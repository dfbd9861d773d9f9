/*
 * Models a list response in which each ListBean mixes int fields (id, status, count) with String
 * fields for names, mobile, order number, date and two prices. The outer getData leads to
 * DataBean.getList, which yields the entries that each getter reads. Nothing here assigns a field,
 * so unfilled ints read as 0 and unfilled Strings as null.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class CheckBean {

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

            private List<ListBean> list;

            public List<ListBean> getList() {
                  return list;
            }

            public static class ListBean {

                  private int id;
                  /**
                   * This int status is separate from the outer response status. A 0 here may
                   * simply mean unset, since an int cannot be null.
                   */
                  private int status;
                  private String status_name;
                  private String mobile;
                  private String order_no;
                  private String crt_date;
                  private String ser_name;
                  /**
                   * count is an int while origin_price and price are Strings, so a line total such
                   * as 3 times 12.50 needs price parsed first.
                   */
                  private int count;
                  private String origin_price;
                  private String price;

                  public int getId() {
                        return id;
                  }

                  public int getStatus() {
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

                  public int getCount() {
                        return count;
                  }

                  public String getOrigin_price() {
                        return origin_price;
                  }

                  public String getPrice() {
                        return price;
                  }
            }
      }
}
