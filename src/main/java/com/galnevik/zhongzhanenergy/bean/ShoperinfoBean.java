/*
 * Getter-only holder for an int status, a message and a DataBean with a nested ConvpriceBean,
 * cer_type_txt and cer_num, three child_promoters_ texts and a qrlink.
 */
package com.galnevik.zhongzhanenergy.bean;

public class ShoperinfoBean {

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
             * convprice is null when unset, so reading priceYfq needs the results of getData and
             * getConvprice both checked for null.
             */
            private ConvpriceBean convprice;
            private String cer_type_txt;
            private String cer_num;
            /**
             * child_promoters_id, child_promoters_status and child_promoters_txt are all text, so
             * a status check compares strings, not numbers.
             */
            private String child_promoters_id;
            private String child_promoters_status;
            private String child_promoters_txt;
            private String qrlink;

            public ConvpriceBean getConvprice() {
                  return convprice;
            }

            public String getCer_type_txt() {
                  return cer_type_txt;
            }

            public String getCer_num() {
                  return cer_num;
            }

            public String getChild_promoters_id() {
                  return child_promoters_id;
            }

            public String getChild_promoters_status() {
                  return child_promoters_status;
            }

            public String getChild_promoters_txt() {
                  return child_promoters_txt;
            }

            /**
             * qrlink is a plain string, and this class holds no image.
             */
            public String getQrlink() {
                  return qrlink;
            }

            public static class ConvpriceBean {

                  private String priceYfq;

                  public String getPriceYfq() {
                        return priceYfq;
                  }
            }
      }
}
