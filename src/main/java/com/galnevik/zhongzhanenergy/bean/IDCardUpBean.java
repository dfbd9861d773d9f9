/*
 * Holds only a data object with mastar_name and idcard strings. With no status field, a null from
 * getData is the only sign here that nothing was filled.
 */
package com.galnevik.zhongzhanenergy.bean;

public class IDCardUpBean {

      private DataBean data;

      public DataBean getData() {
            return data;
      }

      public static class DataBean {

            private String mastar_name;
            private String idcard;

            public String getMastar_name() {
                  return mastar_name;
            }

            public String getIdcard() {
                  return idcard;
            }
      }
}
