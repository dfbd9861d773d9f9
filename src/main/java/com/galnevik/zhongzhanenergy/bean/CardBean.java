/*
 * Models a response whose DataBean combines a String total, one TixianInfoBean with account
 * fields, and a list of ListBean records, each carrying id, title, price and crtdate. Values are
 * only read through getters and nothing here assigns them, so any part that is absent reads as
 * null.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class CardBean {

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
             * total is text, not a number. It is not computed from list here, so it need not match
             * the sum of the ListBean prices.
             */
            private String total;
            private TixianInfoBean tixian_info;
            private List<ListBean> list;

            public String getTotal() {
                  return total;
            }

            public TixianInfoBean getTixian_info() {
                  return tixian_info;
            }

            public List<ListBean> getList() {
                  return list;
            }

            public static class TixianInfoBean {

                  private String account;
                  private String ac_name;

                  public String getAccount() {
                        return account;
                  }

                  public String getAc_name() {
                        return ac_name;
                  }
            }

            public static class ListBean {

                  private String id;
                  private String title;
                  /**
                   * price is a String, so parse it before summing or comparing; as text, "10"
                   * sorts before "9".
                   */
                  private String price;
                  private String crtdate;

                  public String getId() {
                        return id;
                  }

                  public String getTitle() {
                        return title;
                  }

                  public String getPrice() {
                        return price;
                  }

                  public String getCrtdate() {
                        return crtdate;
                  }
            }
      }
}
