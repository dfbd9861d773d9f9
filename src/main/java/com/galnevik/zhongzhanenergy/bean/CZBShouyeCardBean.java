/*
 * Holds a three-level response: an int status and a String message at the top, a DataBean wrapping
 * one list, and one ListBean for each item in that list. Every field is private and read only
 * through its getter. No constructor or setter here assigns them, so each stays 0 or null unless
 * filled from outside these classes, for example by reflection. Coordinates, distance and prices
 * are all Strings, so callers must parse them before doing any arithmetic.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class CZBShouyeCardBean {

      /**
       * Defaults to 0 when never assigned, so this class alone cannot tell a real 0 from a missing
       * value.
       */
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
             * Reads as null rather than an empty list when never assigned, so callers that iterate
             * it need a null check first.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                  return list;
            }

            public static class ListBean {

                  private String gasId;
                  private String gasName;
                  private String gasLogoSmall;
                  private String gasAddress;
                  /**
                   * Latitude and longitude are text. Double.parseDouble throws
                   * NullPointerException on null and NumberFormatException on non-numeric text
                   * such as an empty string.
                   */
                  private String gasAddressLatitude;
                  private String gasAddressLongitude;
                  private String oilName;
                  private String distance;
                  private String priceYfq;
                  private String priceGun;
                  private String preferential;
                  private List<String> oilNoArr;

                  public String getGasId() {
                        return gasId;
                  }

                  public String getGasName() {
                        return gasName;
                  }

                  public String getGasLogoSmall() {
                        return gasLogoSmall;
                  }

                  public String getGasAddress() {
                        return gasAddress;
                  }

                  public String getGasAddressLatitude() {
                        return gasAddressLatitude;
                  }

                  public String getGasAddressLongitude() {
                        return gasAddressLongitude;
                  }

                  public String getOilName() {
                        return oilName;
                  }

                  public String getDistance() {
                        return distance;
                  }

                  public String getPriceYfq() {
                        return priceYfq;
                  }

                  public String getPriceGun() {
                        return priceGun;
                  }

                  public String getPreferential() {
                        return preferential;
                  }

                  public List<String> getOilNoArr() {
                        return oilNoArr;
                  }
            }
      }
}
