/*
 * Mutable holder for a response made of an int status, a message and a nested DataBean. Every
 * getter and setter returns or stores its field as is, with no checks or conversion.
 */
package com.galnevik.zhongzhanenergy.bean;

public class CommpanyMsgBean {

    /**
     * Stays 0 until set; an int cannot be null, so an absent value and 0 look the same.
     */
    private int status;
    private String message;
    /**
     * Null until setData is called, so callers check it before reading DataBean fields.
     */
    private DataBean data;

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
     * Flat holder of nine String and three int fields, each with a getter and setter. Unset
     * Strings stay null and unset ints stay 0.
     */
    public static class DataBean {

        private String address_reg;
        private String business_scope;
        private String filename;
        /**
         * ix, three_in_one and pictime are the int fields; like status, an absent value reads as
         * 0.
         */
        private int ix;
        private String legal;
        private String picpath;
        private String shop_lic;
        /**
         * Kept as text; any parsing of this value is up to the caller.
         */
        private String shop_lic_exp;
        private String shop_lic_name;
        /**
         * Stored as an int, not a boolean, so callers compare numbers.
         */
        private int three_in_one;
        private String yyzz_ocr;
        /**
         * pictime is declared last, but its accessors come first in the class; member order has no
         * effect at runtime.
         */
        private int pictime;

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

        public String getShop_lic_exp() {
            return shop_lic_exp;
        }

        public void setShop_lic_exp(String shop_lic_exp) {
            this.shop_lic_exp = shop_lic_exp;
        }

        public String getShop_lic() {
            return shop_lic;
        }

        public void setShop_lic(String shop_lic) {
            this.shop_lic = shop_lic;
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

        public int getThree_in_one() {
            return three_in_one;
        }

        public void setThree_in_one(int three_in_one) {
            this.three_in_one = three_in_one;
        }

        public String getYyzz_ocr() {
            return yyzz_ocr;
        }

        public void setYyzz_ocr(String yyzz_ocr) {
            this.yyzz_ocr = yyzz_ocr;
        }
    }
}
