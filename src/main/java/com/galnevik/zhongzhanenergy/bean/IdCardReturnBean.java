/*
 * Holds an int status and a message around a DataBean of picture details and three id-card
 * strings. The DataBean shares its first four field names and types with
 * IdCardBackgroundBean.DataBean. The two are still separate classes with no common type, so a
 * change to one does not reach the other. All members are plain accessors; unset Strings read null
 * and unset ints 0.
 */
package com.galnevik.zhongzhanenergy.bean;

public class IdCardReturnBean {

      private int status;
      private DataBean data;
      private String message;

      public int getStatus() {
            return status;
      }

      public void setStatus(int status) {
            this.status = status;
      }

      public DataBean getData() {
            return data;
      }

      public void setData(DataBean data) {
            this.data = data;
      }

      public String getMessage() {
            return message;
      }

      public void setMessage(String message) {
            this.message = message;
      }

      public static class DataBean {

            private String picpath;
            private String filename;
            private int pictime;
            /**
             * As with pictime, an absent ix reads as 0.
             */
            private int ix;
            /**
             * The field keeps this spelling, and its accessors match it, so a rename must cover
             * the field, getMastar_name and setMastar_name together.
             */
            private String mastar_name;
            private String idcard;
            private String idcard_ocr;

            public int getPictime() {
                  return pictime;
            }

            public void setPictime(int pictime) {
                  this.pictime = pictime;
            }

            public String getFilename() {
                  return filename;
            }

            public void setFilename(String filename) {
                  this.filename = filename;
            }

            public int getIx() {
                  return ix;
            }

            public void setIx(int ix) {
                  this.ix = ix;
            }

            public String getPicpath() {
                  return picpath;
            }

            public void setPicpath(String picpath) {
                  this.picpath = picpath;
            }

            public String getMastar_name() {
                  return mastar_name;
            }

            public void setMastar_name(String mastar_name) {
                  this.mastar_name = mastar_name;
            }

            public String getIdcard() {
                  return idcard;
            }

            public void setIdcard(String idcard) {
                  this.idcard = idcard;
            }

            public String getIdcard_ocr() {
                  return idcard_ocr;
            }

            public void setIdcard_ocr(String idcard_ocr) {
                  this.idcard_ocr = idcard_ocr;
            }
      }
}
