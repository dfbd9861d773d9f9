/*
 * Getter-only holder for a three-level tree. The response carries status and message and a
 * DataBean, which holds a list of CityBean entries. Each city carries a list of CountyListBean
 * entries with name and code. Each level is reached only through its getter, and any level may be
 * null if never set.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class SearchmechanismBean {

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

            private List<CityBean> city;

            public List<CityBean> getCity() {
                  return city;
            }

            public static class CityBean {

                  private String name;
                  private String pinyin;
                  /**
                   * Returned as the same list instance, so walking from city to county_list needs
                   * a null check at each step.
                   */
                  private List<CountyListBean> county_list;

                  public String getName() {
                        return name;
                  }

                  public String getPinyin() {
                        return pinyin;
                  }

                  public List<CountyListBean> getCounty_list() {
                        return county_list;
                  }

                  public static class CountyListBean {

                        private String name;
                        private String code;

                        public String getName() {
                              return name;
                        }

                        public String getCode() {
                              return code;
                        }
                  }
            }
      }
}
