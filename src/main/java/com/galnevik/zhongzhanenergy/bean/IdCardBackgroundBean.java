/*
 * Holds an int status and a message around a DataBean that carries picture details and two id-card
 * strings. The picture details are a path, a file name, an int pictime and an int ix. All members
 * are plain accessors with no checks. Unset Strings read as null and unset ints as 0.
 */
package com.galnevik.zhongzhanenergy.bean;

public class IdCardBackgroundBean {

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
            /**
             * pictime and ix are primitives, so a missing value reads as 0 and cannot be told
             * apart from a real 0.
             */
            private int pictime;
            private int ix;
            private String idcard_exp;
            /**
             * idcard_exp and idcard_ocr_back are plain Strings; any date or structured content in
             * them is not parsed here.
             */
            private String idcard_ocr_back;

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

            public String getIdcard_exp() {
                  return idcard_exp;
            }

            public void setIdcard_exp(String idcard_exp) {
                  this.idcard_exp = idcard_exp;
            }

            public String getIdcard_ocr_back() {
                  return idcard_ocr_back;
            }

            public void setIdcard_ocr_back(String idcard_ocr_back) {
                  this.idcard_ocr_back = idcard_ocr_back;
            }
      }
}
