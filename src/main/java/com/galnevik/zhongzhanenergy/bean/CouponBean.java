/*
 * Models a list of ListBean entries, reached through getData and then getList. Each entry has four
 * String fields: two price amounts and two time bounds.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class CouponBean {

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

                  /**
                   * less_price and full_price are kept as text, so any check such as whether a
                   * total of 100 reaches full_price needs them parsed. No order between start_time
                   * and end_time is enforced here.
                   */
                  private String less_price;
                  private String full_price;
                  private String start_time;
                  private String end_time;

                  public String getLess_price() {
                        return less_price;
                  }

                  public String getFull_price() {
                        return full_price;
                  }

                  public String getStart_time() {
                        return start_time;
                  }

                  public String getEnd_time() {
                        return end_time;
                  }
            }
      }
}
