/*
 * Holds only a data object with a single idcard_exp string, with no status or message field beside
 * it.
 */
package com.galnevik.zhongzhanenergy.bean;

public class IDCardBgBean {

      private DataBean data;

      public DataBean getData() {
            return data;
      }

      public static class DataBean {

            private String idcard_exp;

            public String getIdcard_exp() {
                  return idcard_exp;
            }
      }
}
