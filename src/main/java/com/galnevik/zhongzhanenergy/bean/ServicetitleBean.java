/*
 * Getter-only holder for an int status, a message and a DataBean with two lists, distance and
 * business, each of name and value text pairs.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class ServicetitleBean {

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
             * Either list may be null independently when its value is never set.
             */
            private List<DistanceBean> distance;
            private List<BusinessBean> business;

            public List<DistanceBean> getDistance() {
                  return distance;
            }

            public List<BusinessBean> getBusiness() {
                  return business;
            }

            /**
             * DistanceBean and BusinessBean have the same fields and getters but are separate
             * types, so a list of one cannot be assigned to a variable typed for the other.
             */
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

            public static class BusinessBean {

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
