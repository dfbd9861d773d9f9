/*
 * Holds a status, a message and a data object with one list of type names and three lists, oil_1,
 * oil_2 and oil_3, of name and key pairs. The three oil lists share the OilBean element type but
 * each has its own getter, so a caller chooses a list by which getter it calls.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class OilsBean {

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
             * oilType entries hold only a name, and nothing in the class links an oilType entry to
             * any of the three oil lists.
             */
            private List<TypeBean> oilType;
            private List<OilBean> oil_1;
            private List<OilBean> oil_2;
            private List<OilBean> oil_3;

            public List<TypeBean> getOilType() {
                  return oilType;
            }

            public List<OilBean> getOil_1() {
                  return oil_1;
            }

            public List<OilBean> getOil_2() {
                  return oil_2;
            }

            public List<OilBean> getOil_3() {
                  return oil_3;
            }

            public static class TypeBean {

                  private String name;

                  public String getName() {
                        return name;
                  }
            }

            public static class OilBean {

                  private String name;
                  /**
                   * key is kept apart from name; both are Strings and either can be null on its
                   * own.
                   */
                  private String key;

                  public String getName() {
                        return name;
                  }

                  public String getKey() {
                        return key;
                  }
            }
      }
}
