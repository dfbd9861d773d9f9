/*
 * Holds a DataBean with two parts: a list of TyepListBean id/name pairs and one NumberListBean
 * holding four lists. All four lists use the same element type, OilType1Bean, which is also an
 * id/name pair, so the list an entry sits in is the only thing that tells them apart. TyepListBean
 * is nested in the outer class, not in DataBean, so it is referred to as
 * DevicesearchBean.TyepListBean.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class DevicesearchBean {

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

            private List<TyepListBean> tyep_list;
            private NumberListBean number_list;

            public List<TyepListBean> getTyep_list() {
                  return tyep_list;
            }

            public NumberListBean getNumber_list() {
                  return number_list;
            }

            public static class NumberListBean {

                  /**
                   * The four lists are fixed fields numbered 0 to 3, so a fifth would need a new
                   * field and getter. Each list can be null independently of the others.
                   */
                  private List<OilType1Bean> oil_type_0;
                  private List<OilType1Bean> oil_type_1;
                  private List<OilType1Bean> oil_type_2;
                  private List<OilType1Bean> oil_type_3;

                  public List<OilType1Bean> getOil_type_0() {
                        return oil_type_0;
                  }

                  public List<OilType1Bean> getOil_type_1() {
                        return oil_type_1;
                  }

                  public List<OilType1Bean> getOil_type_2() {
                        return oil_type_2;
                  }

                  public List<OilType1Bean> getOil_type_3() {
                        return oil_type_3;
                  }

                  /**
                   * Used by all four oil_type lists, despite the number in its name.
                   */
                  public static class OilType1Bean {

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

      public static class TyepListBean {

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
