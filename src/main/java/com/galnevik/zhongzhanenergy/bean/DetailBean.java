/*
 * Mutable holder for a response: an int status, a message and a DataBean describing one record.
 * The record has Hsc-prefixed String fields plus goods_list, which groups GoodsList0Bean entries
 * into five numbered lists, and business_list, a flat list of id, key and name entries. Accessors
 * store and return fields unchanged, and lists are kept by reference, so changes made through a
 * returned list show in the bean.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class DetailBean {

    /**
     * Stays 0 until set; an absent value cannot be told apart from 0.
     */
    private int status;
    private String message;
    /**
     * Null until setData is called.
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

        /**
         * All nine scalar fields are Strings. HscLatitude, HscLongitude and Hscdistance are text
         * too, so callers must parse them and handle null or non-numeric values.
         */
        private String HscID;
        private String HscName;
        private String HscAddress;
        private String HscBusinessTime;
        private String Hscdoorway_pic;
        private String HscTitle;
        private String HscLatitude;
        private String HscLongitude;
        private String Hscdistance;
        /**
         * A single object rather than a list; the entries live in its numbered lists.
         */
        private GoodsListBean goods_list;
        /**
         * Null until set, which is a different state from an empty list; callers check for both.
         */
        private List<BusinessListBean> business_list;

        /**
         * Accessor names keep each field's own spelling after get or set, for example getHscID for
         * HscID and getHscdoorway_pic for Hscdoorway_pic.
         */
        public String getHscID() {
            return HscID;
        }

        public void setHscID(String HscID) {
            this.HscID = HscID;
        }

        public String getHscName() {
            return HscName;
        }

        public void setHscName(String HscName) {
            this.HscName = HscName;
        }

        public String getHscAddress() {
            return HscAddress;
        }

        public void setHscAddress(String HscAddress) {
            this.HscAddress = HscAddress;
        }

        public String getHscBusinessTime() {
            return HscBusinessTime;
        }

        public void setHscBusinessTime(String HscBusinessTime) {
            this.HscBusinessTime = HscBusinessTime;
        }

        public String getHscdoorway_pic() {
            return Hscdoorway_pic;
        }

        public void setHscdoorway_pic(String Hscdoorway_pic) {
            this.Hscdoorway_pic = Hscdoorway_pic;
        }

        public String getHscTitle() {
            return HscTitle;
        }

        public void setHscTitle(String HscTitle) {
            this.HscTitle = HscTitle;
        }

        public String getHscLatitude() {
            return HscLatitude;
        }

        public void setHscLatitude(String HscLatitude) {
            this.HscLatitude = HscLatitude;
        }

        public String getHscLongitude() {
            return HscLongitude;
        }

        public void setHscLongitude(String HscLongitude) {
            this.HscLongitude = HscLongitude;
        }

        public String getHscdistance() {
            return Hscdistance;
        }

        public void setHscdistance(String Hscdistance) {
            this.Hscdistance = Hscdistance;
        }

        public GoodsListBean getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(GoodsListBean goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<BusinessListBean> getBusiness_list() {
            return business_list;
        }

        public void setBusiness_list(List<BusinessListBean> business_list) {
            this.business_list = business_list;
        }

        /**
         * Holds five lists with suffixes 0, 2, 3, 4 and 5, and no goods_list_1. All five hold the
         * same GoodsList0Bean type despite the name; each is null until set.
         */
        public static class GoodsListBean {
            private List<GoodsList0Bean> goods_list_0;
            private List<GoodsList0Bean> goods_list_2;
            private List<GoodsList0Bean> goods_list_3;
            private List<GoodsList0Bean> goods_list_4;
            private List<GoodsList0Bean> goods_list_5;

            /**
             * Accessors appear in the order 5, 0, 2, 3, 4, which has no effect at runtime; each
             * setter stores the given list by reference.
             */
            public List<GoodsList0Bean> getGoods_list_5() {
                return goods_list_5;
            }

            public void setGoods_list_5(List<GoodsList0Bean> goods_list_5) {
                this.goods_list_5 = goods_list_5;
            }

            public List<GoodsList0Bean> getGoods_list_0() {
                return goods_list_0;
            }

            public void setGoods_list_0(List<GoodsList0Bean> goods_list_0) {
                this.goods_list_0 = goods_list_0;
            }

            public List<GoodsList0Bean> getGoods_list_2() {
                return goods_list_2;
            }

            public void setGoods_list_2(List<GoodsList0Bean> goods_list_2) {
                this.goods_list_2 = goods_list_2;
            }

            public List<GoodsList0Bean> getGoods_list_3() {
                return goods_list_3;
            }

            public void setGoods_list_3(List<GoodsList0Bean> goods_list_3) {
                this.goods_list_3 = goods_list_3;
            }

            public List<GoodsList0Bean> getGoods_list_4() {
                return goods_list_4;
            }

            public void setGoods_list_4(List<GoodsList0Bean> goods_list_4) {
                this.goods_list_4 = goods_list_4;
            }

            /**
             * Element type of every numbered goods list. All seven fields are Strings, so
             * old_price, price and user_price must be parsed before arithmetic, for example
             * "12.50" into a BigDecimal.
             */
            public static class GoodsList0Bean {

                private String id;
                private String name;
                private String businessitem;
                private String old_price;
                private String price;
                private String user_price;
                /**
                 * Stored alongside businessitem; the bean does not check that the two agree.
                 */
                private String businessitem_id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getBusinessitem_id() {
                    return businessitem_id;
                }

                public void setBusinessitem_id(String businessitem_id) {
                    this.businessitem_id = businessitem_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getBusinessitem() {
                    return businessitem;
                }

                public void setBusinessitem(String businessitem) {
                    this.businessitem = businessitem;
                }

                public String getOld_price() {
                    return old_price;
                }

                public void setOld_price(String old_price) {
                    this.old_price = old_price;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getUser_price() {
                    return user_price;
                }

                public void setUser_price(String user_price) {
                    this.user_price = user_price;
                }
            }
        }

        /**
         * Three String fields, id, key and name, each null until set and stored as given.
         */
        public static class BusinessListBean {

            private String id;
            private String key;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
