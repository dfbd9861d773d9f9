/*
 * Pairs two independent objects under one DataBean. An AddressBean holds the recipient name,
 * mobile, three region names and a street address; a GoodsinfoBean holds name, price, integral and
 * main_img. The outer status and message sit beside them. getData returns the DataBean, whose two
 * getters return the nested objects, and either may be null if never filled. Every value is a
 * String and no field is written by this code.
 */
package com.galnevik.zhongzhanenergy.bean;

public class CommodityOrderBean {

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

            private AddressBean address;
            private GoodsinfoBean goodsinfo;

            public AddressBean getAddress() {
                  return address;
            }

            public GoodsinfoBean getGoodsinfo() {
                  return goodsinfo;
            }

            public static class AddressBean {

                  private String id;
                  private String name;
                  private String mobile;
                  /**
                   * The region parts are kept as separate Strings, and nothing here joins them
                   * into one line.
                   */
                  private String province_name;
                  private String city_name;
                  private String county_name;
                  private String address;

                  public String getId() {
                        return id;
                  }

                  public String getName() {
                        return name;
                  }

                  public String getMobile() {
                        return mobile;
                  }

                  public String getProvince_name() {
                        return province_name;
                  }

                  public String getCity_name() {
                        return city_name;
                  }

                  public String getCounty_name() {
                        return county_name;
                  }

                  public String getAddress() {
                        return address;
                  }
            }

            public static class GoodsinfoBean {

                  private String name;
                  /**
                   * price and integral are both text and this class does not tie them to each
                   * other; parse either one before doing arithmetic.
                   */
                  private String price;
                  private String integral;
                  private String main_img;

                  public String getName() {
                        return name;
                  }

                  public String getPrice() {
                        return price;
                  }

                  public String getIntegral() {
                        return integral;
                  }

                  public String getMain_img() {
                        return main_img;
                  }
            }
      }
}
