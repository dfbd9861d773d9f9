/*
 * Holds a status, a message and a data object with two separate lists. The goodslist entries carry
 * id, name, integral, old_price and main_img, and the search entries carry only id and name. The
 * two element types share id and name but are distinct classes, so an entry of one cannot stand in
 * for the other.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class IntegralexchangeBean {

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

            private List<GoodslistBean> goodslist;
            /**
             * search is read through its own getter, and nothing in the class ties its ids to the
             * ids in goodslist.
             */
            private List<SearchBean> search;

            public List<GoodslistBean> getGoodslist() {
                  return goodslist;
            }

            public List<SearchBean> getSearch() {
                  return search;
            }

            public static class GoodslistBean {

                  private String id;
                  private String name;
                  /**
                   * integral and old_price are Strings, so comparing or adding them as numbers
                   * needs a parse, and a null left by an unset field must be handled first.
                   */
                  private String integral;
                  private String old_price;
                  private String main_img;

                  public String getId() {
                        return id;
                  }

                  public String getName() {
                        return name;
                  }

                  public String getIntegral() {
                        return integral;
                  }

                  public String getOld_price() {
                        return old_price;
                  }

                  public String getMain_img() {
                        return main_img;
                  }
            }

            public static class SearchBean {

                  private String id;
                  private String name;

                  public String getId() {
                        return id;
                  }

                  public String getName() {
                        return name;
                  }
            }
      }
}
