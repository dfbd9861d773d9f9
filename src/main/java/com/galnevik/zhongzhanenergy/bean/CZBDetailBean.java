/*
 * Nested read-only response. data holds one gas entry's id, name, address, large logo, coordinates
 * and distance, along with a list of oil-type key and value pairs and the oils grouped into three
 * fixed lists. Each oil carries its number, its name, three prices and its gun numbers. A caller
 * therefore drills down from data to oilNoList, then to a group, an oil and finally its guns.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class CZBDetailBean {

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

            private String gasId;
            private String gasName;
            private String gasAddress;
            private String gasLogoBig;
            /**
             * Latitude and longitude arrive as strings and must be parsed, for example with
             * Double.parseDouble, before use on a map or in distance maths; a null or blank value
             * makes that parse throw.
             */
            private String gasAddressLatitude;
            private String gasAddressLongitude;
            /**
             * distance is kept as the text sent; no unit is fixed here.
             */
            private String distance;
            /**
             * Key and value pairs; nothing here links a key to one of the oil_1 to oil_3 groups.
             */
            private List<OilTypeListBean> oilTypeList;
            /**
             * A single object rather than a list, holding one list per group.
             */
            private OilNoListBean oilNoList;

            public String getGasId() {
                  return gasId;
            }

            public String getGasName() {
                  return gasName;
            }

            public String getGasAddress() {
                  return gasAddress;
            }

            public String getGasLogoBig() {
                  return gasLogoBig;
            }

            public String getGasAddressLatitude() {
                  return gasAddressLatitude;
            }

            public String getGasAddressLongitude() {
                  return gasAddressLongitude;
            }

            public String getDistance() {
                  return distance;
            }

            public List<OilTypeListBean> getOilTypeList() {
                  return oilTypeList;
            }

            public OilNoListBean getOilNoList() {
                  return oilNoList;
            }

            public static class OilTypeListBean {

                  private String key;
                  private String value;

                  public String getKey() {
                        return key;
                  }

                  public String getValue() {
                        return value;
                  }
            }

            public static class OilNoListBean {

                  /**
                   * The groups are fixed fields, so a caller reads each one by name, and a fourth
                   * group would need a new field; any of the three may be null.
                   */
                  private List<OilBean> oil_1;
                  private List<OilBean> oil_2;
                  private List<OilBean> oil_3;

                  public List<OilBean> getOil_1() {
                        return oil_1;
                  }

                  public List<OilBean> getOil_2() {
                        return oil_2;
                  }

                  public List<OilBean> getOil_3() {
                        return oil_3;
                  }

                  /**
                   * Prices are strings like every other value here, so the caller parses them.
                   */
                  public static class OilBean {

                        private String oilNo;
                        private String oilName;
                        private String priceYfq;
                        private String priceGun;
                        private String priceOfficial;
                        /**
                         * May be null or empty when no guns are listed for the oil.
                         */
                        private List<GunNosBean> gunNos;

                        public String getOilNo() {
                              return oilNo;
                        }

                        public String getOilName() {
                              return oilName;
                        }

                        public String getPriceYfq() {
                              return priceYfq;
                        }

                        public String getPriceGun() {
                              return priceGun;
                        }

                        public String getPriceOfficial() {
                              return priceOfficial;
                        }

                        public List<GunNosBean> getGunNos() {
                              return gunNos;
                        }

                        /**
                         * Each gun has a number and a separate id, both kept as strings; either
                         * can be null.
                         */
                        public static class GunNosBean {

                              private String gunNo;
                              private String gunNoId;

                              public String getGunNo() {
                                    return gunNo;
                              }

                              public String getGunNoId() {
                                    return gunNoId;
                              }
                        }
                  }
            }
      }
}
