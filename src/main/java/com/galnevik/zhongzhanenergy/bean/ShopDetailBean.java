/*
 * Getter-only holder for an int status and a nested DataBean describing one shop. The DataBean has
 * ten text fields plus a flow_data list of FlowDataBean entries. There is no message field.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class ShopDetailBean {

      private int status;
      private DataBean data;

      public int getStatus() {
            return status;
      }

      public DataBean getData() {
            return data;
      }

      public static class DataBean {

            private String shopName;
            private String doorway_pic;
            private String settled_phone;
            /**
             * crtdate is text here, whereas RecordBean.DataBean keeps its crtdate as a long, so
             * the two cannot share numeric handling without parsing.
             */
            private String crtdate;
            private String flow_bill_num;
            private String address;
            /**
             * This status is text and separate from the outer int status; getStatus on each class
             * returns a different type.
             */
            private String status;
            private String status_time;
            private String status_user;
            private String date;
            /**
             * Null when unset; the getter returns this same list, so callers see and share one
             * instance.
             */
            private List<FlowDataBean> flow_data;

            public String getShopName() {
                  return shopName;
            }

            public String getDoorway_pic() {
                  return doorway_pic;
            }

            public String getSettled_phone() {
                  return settled_phone;
            }

            public String getCrtdate() {
                  return crtdate;
            }

            public String getFlow_bill_num() {
                  return flow_bill_num;
            }

            public String getAddress() {
                  return address;
            }

            public String getStatus() {
                  return status;
            }

            public String getStatus_time() {
                  return status_time;
            }

            public String getStatus_user() {
                  return status_user;
            }

            public String getDate() {
                  return date;
            }

            public List<FlowDataBean> getFlow_data() {
                  return flow_data;
            }

            /**
             * FlowDataBean repeats shopName and doorway_pic from its parent alongside
             * transaction_time and promoters_amount; each entry keeps its own values, which need
             * not match the parent's.
             */
            public static class FlowDataBean {

                  private String shopName;
                  private String doorway_pic;
                  private String transaction_time;
                  private String promoters_amount;

                  public String getShopName() {
                        return shopName;
                  }

                  public String getDoorway_pic() {
                        return doorway_pic;
                  }

                  public String getTransaction_time() {
                        return transaction_time;
                  }

                  public String getPromoters_amount() {
                        return promoters_amount;
                  }
            }
      }
}
