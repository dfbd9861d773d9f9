/*
 * Combines three parts under DataBean: a CshareInfoBean with phone and tbk_balance, a String
 * c_proportion_e, and an EnergyValsBean wrapping a list of ListBean entries. A caller reaches the
 * entries by calling getData, getEnergy_vals and getList in that order, and a null at any step
 * breaks the chain. Every value is a String, and nothing in this class sets any of them.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class ExchangeBean {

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

            private CshareInfoBean cshare_info;
            /**
             * Kept as text, so using it in a calculation needs parsing; no value here is derived
             * from it.
             */
            private String c_proportion_e;
            private EnergyValsBean energy_vals;

            public CshareInfoBean getCshare_info() {
                  return cshare_info;
            }

            public String getC_proportion_e() {
                  return c_proportion_e;
            }

            public EnergyValsBean getEnergy_vals() {
                  return energy_vals;
            }

            public static class CshareInfoBean {

                  private String phone;
                  private String tbk_balance;

                  public String getPhone() {
                        return phone;
                  }

                  public String getTbk_balance() {
                        return tbk_balance;
                  }
            }

            public static class EnergyValsBean {

                  private List<ListBean> list;

                  public List<ListBean> getList() {
                        return list;
                  }

                  public static class ListBean {

                        private String type;
                        private String remark;
                        private String create_time;
                        /**
                         * Each entry's c_val is separate from tbk_balance; the balance is not
                         * computed from these entries here.
                         */
                        private String c_val;

                        public String getType() {
                              return type;
                        }

                        public String getRemark() {
                              return remark;
                        }

                        public String getCreate_time() {
                              return create_time;
                        }

                        public String getC_val() {
                              return c_val;
                        }
                  }
            }
      }
}
