/*
 * Getter-only holder for an int status, a message and a DataBean. The DataBean holds a nested
 * PicBean of three texts and six other texts, among them idcard_ocr, idcard_ocr_back and
 * idcard_exp.
 */
package com.galnevik.zhongzhanenergy.bean;

public class ShopMsg2Bean {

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
             * pic is null when unset, so reaching id_card_front and the other PicBean fields needs
             * a null check on getPic first.
             */
            private PicBean pic;
            private String mastar_name;
            private String picpath;
            /**
             * idcard_ocr and idcard_ocr_back are plain strings, and this class does no recognition
             * or parsing on them.
             */
            private String idcard_ocr;
            private String idcard_ocr_back;
            private String idcard;
            /**
             * idcard_exp is text, so any date use must parse it first.
             */
            private String idcard_exp;

            public PicBean getPic() {
                  return pic;
            }

            public String getMastar_name() {
                  return mastar_name;
            }

            public String getPicpath() {
                  return picpath;
            }

            public String getIdcard_ocr() {
                  return idcard_ocr;
            }

            public String getIdcard_ocr_back() {
                  return idcard_ocr_back;
            }

            public String getIdcard() {
                  return idcard;
            }

            public String getIdcard_exp() {
                  return idcard_exp;
            }

            /**
             * PicBean holds three strings and no other state, and its getters return them
             * unchanged.
             */
            public static class PicBean {

                  private String id_card_front;
                  private String id_card_back;
                  private String hand_photo;

                  public String getId_card_front() {
                        return id_card_front;
                  }

                  public String getId_card_back() {
                        return id_card_back;
                  }

                  public String getHand_photo() {
                        return hand_photo;
                  }
            }
      }
}
