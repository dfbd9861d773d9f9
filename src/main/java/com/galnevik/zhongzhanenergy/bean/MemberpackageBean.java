/*
 * Holds a status, a message and a data object with one price string and a list of items, each with
 * name, desc and icon. getItems returns the held list itself, so changes to it show in every later
 * read.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class MemberpackageBean {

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
             * price sits at the package level; items carry no price of their own.
             */
            private String price;
            private List<ItemsBean> items;

            public String getPrice() {
                  return price;
            }

            public List<ItemsBean> getItems() {
                  return items;
            }

            public static class ItemsBean {

                  private String name;
                  private String desc;
                  private String icon;

                  public String getName() {
                        return name;
                  }

                  public String getDesc() {
                        return desc;
                  }

                  public String getIcon() {
                        return icon;
                  }
            }
      }
}
