/*
 * Holds a status, a message and one data object with price and count strings and a list of groups.
 * Each group has a key and its own list of orders, and each order has an item_info object holding
 * gun_no and oil_no. Reading one order's gun number goes getData, getList, a group, getDatas, an
 * order, getItem_info, then getGun_no. Any step returns null if that part was left unset.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class FlowingdetailsBean {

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

            private String price;
            /**
             * count is a String, so comparing it with the size of list or of any group's datas
             * needs a parse first.
             */
            private String count;
            private List<ListBean> list;

            public String getPrice() {
                  return price;
            }

            public String getCount() {
                  return count;
            }

            public List<ListBean> getList() {
                  return list;
            }

            public static class ListBean {

                  /**
                   * key labels one group; nothing here sorts the groups or checks that keys are
                   * distinct, so order and duplicates stay as filled.
                   */
                  private String key;
                  private List<DatasBean> datas;

                  public String getKey() {
                        return key;
                  }

                  public List<DatasBean> getDatas() {
                        return datas;
                  }

                  public static class DatasBean {

                        private String order_no;
                        private String crt_date;
                        private String shop_price;
                        /**
                         * item_info is a nested object, not text, so it can be null and must be
                         * checked before getGun_no or getOil_no is called.
                         */
                        private ItemInfoBean item_info;

                        public String getOrder_no() {
                              return order_no;
                        }

                        public String getCrt_date() {
                              return crt_date;
                        }

                        public String getShop_price() {
                              return shop_price;
                        }

                        public ItemInfoBean getItem_info() {
                              return item_info;
                        }

                        public static class ItemInfoBean {

                              private String gun_no;
                              private String oil_no;

                              public String getGun_no() {
                                    return gun_no;
                              }

                              public String getOil_no() {
                                    return oil_no;
                              }
                        }
                  }
            }
      }
}
