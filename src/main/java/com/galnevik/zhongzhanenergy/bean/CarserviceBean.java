/*
 * Describes a list of ListBean entries. Each entry has strings for identity, picture, address,
 * distance and coordinates, plus two nested lists: GoodsListBean entries with a name and two
 * prices, and BusinessListBean entries with only a name. Data flows one way, from the outer
 * getData through getList to each entry's getters, and nothing here writes a field after
 * construction. The nested classes are static, so an entry holds no reference to the list or bean
 * that contains it.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class CarserviceBean {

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

                  private String hscId;
                  private String hscName;
                  private String hscdoorway_pic;
                  private String hscAddress;
                  private String hscdistance;
                  private String hscAddressLatitude;
                  private String hscAddressLongitude;
                  /**
                   * Each of the two nested lists may be null or empty on its own; a missing
                   * goods_list says nothing about business_list.
                   */
                  private List<GoodsListBean> goods_list;
                  private List<BusinessListBean> business_list;

                  public String getHscId() {
                        return hscId;
                  }

                  public String getHscName() {
                        return hscName;
                  }

                  public String getHscdoorway_pic() {
                        return hscdoorway_pic;
                  }

                  public String getHscAddress() {
                        return hscAddress;
                  }

                  public String getHscdistance() {
                        return hscdistance;
                  }

                  public String getHscAddressLatitude() {
                        return hscAddressLatitude;
                  }

                  public String getHscAddressLongitude() {
                        return hscAddressLongitude;
                  }

                  public List<GoodsListBean> getGoods_list() {
                        return goods_list;
                  }

                  public List<BusinessListBean> getBusiness_list() {
                        return business_list;
                  }

                  public static class GoodsListBean {

                        private String name;
                        /**
                         * old_price and user_price are separate Strings and no difference is
                         * derived here. A caller computing one must parse both; for example, 120
                         * and 98 give 22.
                         */
                        private String old_price;
                        private String user_price;

                        public String getName() {
                              return name;
                        }

                        public String getOld_price() {
                              return old_price;
                        }

                        public String getUser_price() {
                              return user_price;
                        }
                  }

                  /**
                   * Carries a single name and no other data.
                   */
                  public static class BusinessListBean {

                        private String name;

                        public String getName() {
                              return name;
                        }
                  }
            }
      }
}
