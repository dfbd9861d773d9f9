/*
 * Holds an int status and a message around a DataBean of licence and shop details, all as Strings.
 * The DataBean also holds a nested PicBean with three picture Strings. Reaching a picture takes
 * getData(), then getPic(), then a getter, and each of the first two can return null when unset.
 * Nothing here is checked or derived. An unset status reads 0.
 */
package com.galnevik.zhongzhanenergy.bean;

public class ShopMsg3Bean {

      /**
       * A primitive int, so an unassigned status reads 0.
       */
      private int status;
      private DataBean data;
      private String message;

      public int getStatus() {
            return status;
      }

      public void setStatus(int status) {
            this.status = status;
      }

      public String getMessage() {
            return message;
      }

      public void setMessage(String message) {
            this.message = message;
      }

      public DataBean getData() {
            return data;
      }

      public void setData(DataBean data) {
            this.data = data;
      }

      /**
       * The accessors are not in field-declaration order, so check the field list to see which
       * values exist rather than scanning the methods.
       */
      public static class DataBean {

            private String address_reg;
            private String business_scope;
            private String legal;
            private String order_no;
            private String three_in_one;
            private String shop_lic;
            /**
             * shop_lic_exp is a String; any date in it is neither parsed nor checked against the
             * current time.
             */
            private String shop_lic_exp;
            private String shop_lic_name;
            private String picpath;
            /**
             * pic is a separate nested object rather than flat fields, so it stays null until
             * setPic is called, even when other fields are filled.
             */
            private PicBean pic;
            /**
             * yyzz_ocr is kept beside the plain licence fields as one opaque String; nothing here
             * splits it into those fields.
             */
            private String yyzz_ocr;

            public String getPicpath() {
                  return picpath;
            }

            public void setPicpath(String picpath) {
                  this.picpath = picpath;
            }

            public String getThree_in_one() {
                  return three_in_one;
            }

            public void setThree_in_one(String three_in_one) {
                  this.three_in_one = three_in_one;
            }

            public String getShop_lic() {
                  return shop_lic;
            }

            public void setShop_lic(String shop_lic) {
                  this.shop_lic = shop_lic;
            }

            public String getShop_lic_exp() {
                  return shop_lic_exp;
            }

            public void setShop_lic_exp(String shop_lic_exp) {
                  this.shop_lic_exp = shop_lic_exp;
            }

            public String getYyzz_ocr() {
                  return yyzz_ocr;
            }

            public void setYyzz_ocr(String yyzz_ocr) {
                  this.yyzz_ocr = yyzz_ocr;
            }

            public String getShop_lic_name() {
                  return shop_lic_name;
            }

            public void setShop_lic_name(String shop_lic_name) {
                  this.shop_lic_name = shop_lic_name;
            }

            public String getAddress_reg() {
                  return address_reg;
            }

            public void setAddress_reg(String address_reg) {
                  this.address_reg = address_reg;
            }

            public String getLegal() {
                  return legal;
            }

            public void setLegal(String legal) {
                  this.legal = legal;
            }

            public String getBusiness_scope() {
                  return business_scope;
            }

            public void setBusiness_scope(String business_scope) {
                  this.business_scope = business_scope;
            }


            /**
             * Returns the PicBean reference itself, so changes a caller makes through it alter
             * this bean.
             */
            public PicBean getPic() {
                  return pic;
            }

            public void setPic(PicBean pic) {
                  this.pic = pic;
            }

            public String getOrder_no() {
                  return order_no;
            }

            public void setOrder_no(String order_no) {
                  this.order_no = order_no;
            }

            /**
             * Each of the three picture fields is an independent String; one being null says
             * nothing about the others.
             */
            public static class PicBean {

                  private String door_pic;
                  private String indoor_pic;
                  private String license_pic;

                  public String getLicense_pic() {
                        return license_pic;
                  }

                  public void setLicense_pic(String license_pic) {
                        this.license_pic = license_pic;
                  }

                  public String getDoor_pic() {
                        return door_pic;
                  }

                  public void setDoor_pic(String door_pic) {
                        this.door_pic = door_pic;
                  }

                  public String getIndoor_pic() {
                        return indoor_pic;
                  }

                  public void setIndoor_pic(String indoor_pic) {
                        this.indoor_pic = indoor_pic;
                  }
            }
      }
}
