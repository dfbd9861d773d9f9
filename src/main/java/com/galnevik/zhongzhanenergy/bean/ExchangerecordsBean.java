/*
 * Holds a list of DataBean records directly under data. Each record combines createtime, integral
 * and count Strings with one GoodsInfoBean (name, main_img) and one AddressInfoBean (name, mobile,
 * region names, address). The nested classes are static, so GoodsInfoBean and AddressInfoBean
 * objects hold no reference back to their record. Every value is read through a getter and none is
 * assigned here.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class ExchangerecordsBean {

      private int status;
      private String message;
      private List<DataBean> data;

      public int getStatus() {
            return status;
      }

      public String getMessage() {
            return message;
      }

      public List<DataBean> getData() {
            return data;
      }

      public static class DataBean {

            private String createtime;
            /**
             * integral and count are both text. A product such as count 2 times integral 300,
             * giving 600, needs each one parsed first, since nothing here multiplies them.
             */
            private String integral;
            private String count;
            private GoodsInfoBean goods_info;
            private AddressInfoBean address_info;

            public String getCreatetime() {
                  return createtime;
            }

            public String getIntegral() {
                  return integral;
            }

            public String getCount() {
                  return count;
            }

            public GoodsInfoBean getGoods_info() {
                  return goods_info;
            }

            public AddressInfoBean getAddress_info() {
                  return address_info;
            }

            public static class GoodsInfoBean {

                  private String name;
                  private String main_img;

                  public String getName() {
                        return name;
                  }

                  public String getMain_img() {
                        return main_img;
                  }
            }

            /**
             * Has the same fields as CommodityOrderBean.AddressBean except id, but is a separate
             * type, so the two are not interchangeable.
             */
            public static class AddressInfoBean {

                  private String name;
                  private String mobile;
                  private String province_name;
                  private String city_name;
                  private String county_name;
                  private String address;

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
      }
}
