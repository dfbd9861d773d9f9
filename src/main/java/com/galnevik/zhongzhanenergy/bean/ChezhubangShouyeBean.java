/*
 * Groups option data under one DataBean. It holds a list of DistanceBean and a list of
 * GasTypeBean, each a name/value String pair, one OilNoBean with three String lists, and a plain
 * String list named selset. DistanceBean and GasTypeBean have the same shape but are separate
 * types, so one cannot be passed where the other is expected. All values reach callers only
 * through getters.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class ChezhubangShouyeBean {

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

            private List<DistanceBean> distance;
            private OilNoBean oilNo;
            private List<GasTypeBean> gasType;
            /**
             * A flat list of Strings, not name/value pairs like distance and gasType.
             */
            private List<String> selset;

            public List<DistanceBean> getDistance() {
                  return distance;
            }

            public OilNoBean getOilNo() {
                  return oilNo;
            }

            public List<GasTypeBean> getGasType() {
                  return gasType;
            }

            public List<String> getSelset() {
                  return selset;
            }

            public static class DistanceBean {

                  private String name;
                  private String value;

                  public String getName() {
                        return name;
                  }

                  public String getValue() {
                        return value;
                  }
            }

            public static class OilNoBean {

                  /**
                   * Java permits these non-ASCII identifiers. Each of the three lists is
                   * independent of the others and may be null when unset.
                   */
                  private List<String> 汽油;
                  private List<String> 柴油;
                  private List<String> 天然气;

                  public List<String> get汽油() {
                        return 汽油;
                  }

                  public List<String> get柴油() {
                        return 柴油;
                  }

                  public List<String> get天然气() {
                        return 天然气;
                  }
            }

            public static class GasTypeBean {

                  private String name;
                  private String value;

                  public String getName() {
                        return name;
                  }

                  public String getValue() {
                        return value;
                  }
            }
      }
}
