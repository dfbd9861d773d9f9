/*
 * Mutable holder for a response: an int status, a message and a DataBean of sixteen fields, one of
 * them a nested ItemInfoBean with eight more. Apart from the outer status, every value is a
 * String, including prices, status codes and pay types, so callers parse or compare text.
 * Accessors store and return fields unchanged.
 */
package com.galnevik.zhongzhanenergy.bean;

public class DeviceorderBean {

    /**
     * An int, unlike DataBean.status, which is a String; the two are separate values.
     */
    private int status;
    private String message;
    /**
     * Null until setData is called, so check it before reading order fields.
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

    public static class DataBean {

        private String id;
        private String shop_id;
        private String oilstation_name;
        /**
         * price, origin_price, shop_price and oil_promote_money are all Strings. Parse them before
         * comparing, because as text "9.5" sorts after "10.0".
         */
        private String price;
        /**
         * The code in status and the text in status_txt are stored separately; neither is derived
         * from the other.
         */
        private String status;
        private String settled_name;
        /**
         * Kept as text, so leading zeros and any plus sign survive.
         */
        private String settled_phone;
        private String oil_promote_money;
        private String status_txt;
        private String order_no;
        /**
         * Stored exactly as received; any parsing is up to the caller.
         */
        private String crt_date;
        /**
         * Null until set, so check it before reading ItemInfoBean fields.
         */
        private ItemInfoBean item_info;
        private String origin_price;
        private String shop_price;
        /**
         * pay_type and pay_type_txt are independent Strings; the bean does not keep them in step.
         */
        private String pay_type;
        private String pay_type_txt;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getOilstation_name() {
            return oilstation_name;
        }

        public void setOilstation_name(String oilstation_name) {
            this.oilstation_name = oilstation_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSettled_name() {
            return settled_name;
        }

        public void setSettled_name(String settled_name) {
            this.settled_name = settled_name;
        }

        public String getSettled_phone() {
            return settled_phone;
        }

        public void setSettled_phone(String settled_phone) {
            this.settled_phone = settled_phone;
        }

        public String getOil_promote_money() {
            return oil_promote_money;
        }

        public void setOil_promote_money(String oil_promote_money) {
            this.oil_promote_money = oil_promote_money;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public void setStatus_txt(String status_txt) {
            this.status_txt = status_txt;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getCrt_date() {
            return crt_date;
        }

        public void setCrt_date(String crt_date) {
            this.crt_date = crt_date;
        }

        public ItemInfoBean getItem_info() {
            return item_info;
        }

        public void setItem_info(ItemInfoBean item_info) {
            this.item_info = item_info;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getPay_type_txt() {
            return pay_type_txt;
        }

        public void setPay_type_txt(String pay_type_txt) {
            this.pay_type_txt = pay_type_txt;
        }

        /**
         * Eight String fields, each null until set and each with a getter and setter that store
         * and return the value unchanged.
         */
        public static class ItemInfoBean {

            private String gun_no;
            /**
             * oil_type and oil_type_txt are stored separately, like status and status_txt in the
             * outer bean.
             */
            private String oil_type;
            private String oil_no;
            /**
             * rise_num and price_gun are text and must be parsed before any arithmetic.
             */
            private String rise_num;
            private String price_gun;
            /**
             * The only camelCase field here; its accessors are getPriceYfq and setPriceYfq.
             */
            private String priceYfq;
            private String device_id;
            private String oil_type_txt;

            public String getOil_type_txt() {
                return oil_type_txt;
            }

            public void setOil_type_txt(String oil_type_txt) {
                this.oil_type_txt = oil_type_txt;
            }

            public String getGun_no() {
                return gun_no;
            }

            public void setGun_no(String gun_no) {
                this.gun_no = gun_no;
            }

            public String getOil_type() {
                return oil_type;
            }

            public void setOil_type(String oil_type) {
                this.oil_type = oil_type;
            }

            public String getOil_no() {
                return oil_no;
            }

            public void setOil_no(String oil_no) {
                this.oil_no = oil_no;
            }

            public String getRise_num() {
                return rise_num;
            }

            public void setRise_num(String rise_num) {
                this.rise_num = rise_num;
            }

            public String getPrice_gun() {
                return price_gun;
            }

            public void setPrice_gun(String price_gun) {
                this.price_gun = price_gun;
            }

            public String getPriceYfq() {
                return priceYfq;
            }

            public void setPriceYfq(String priceYfq) {
                this.priceYfq = priceYfq;
            }

            public String getDevice_id() {
                return device_id;
            }

            public void setDevice_id(String device_id) {
                this.device_id = device_id;
            }
        }
    }
}
