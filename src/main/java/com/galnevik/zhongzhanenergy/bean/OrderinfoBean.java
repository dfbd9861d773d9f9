/*
 * Holds a status, a message and one flat data object for a single order. The data object carries
 * order identity and status, station and product details, many amount fields, dates, refund
 * details, a qrcode string and a nested coupon_info object. Every scalar field in data is a
 * String, status included, so callers parse amounts and compare status with equals. coupon_info
 * splits coupons into useCoupon and noUseCoupon lists whose entries have the same four fields. Any
 * field left unset reads null, and every getter returns its field as stored.
 */
package com.galnevik.zhongzhanenergy.bean;

import java.util.List;

public class OrderinfoBean {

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

            private String order_no;
            /**
             * status is a String here while OrderBean rows hold an int, so a value taken from a
             * list row needs converting before it can be compared with this one.
             */
            private String status;
            /**
             * oil_img and doorway_pic are separate picture strings, and either can be null on its
             * own.
             */
            private String oil_img;
            private String doorway_pic;
            private String oilstation_name;
            /**
             * gasName, name and oilstation_name are distinct fields, and the class never fills one
             * from another, so a caller picking a label must choose one and handle null.
             */
            private String gasName;
            private String name;
            private String address;
            private String ser_name;
            /**
             * count, gun_no, oil_type and oil_no are all text, so a numeric-looking value stays a
             * string unless parsed.
             */
            private String count;
            private String gun_no;
            private String oil_type;
            private String oil_no;
            /**
             * unit_price and rise_num arrive as text, and the class does no arithmetic, so any
             * value derived from them must be computed by the caller after parsing.
             */
            private String unit_price;
            private String rise_num;
            /**
             * price, origin_price, consumePrice, maxConsumePrice, payPrice and discount_price are
             * six separate amounts; nothing here checks that one equals a combination of the
             * others.
             */
            private String price;
            private String origin_price;
            private String consumePrice;
            private String maxConsumePrice;
            private String payPrice;
            private String discount_price;
            /**
             * energy_val_totla, use_energy_val and energy_val_deduct are kept as text and are not
             * cross-checked here.
             */
            private String energy_val_totla;
            private String use_energy_val;
            private String energy_val_deduct;
            /**
             * pay_type is a String, so branch on it with equals, not ==.
             */
            private String user_balance;
            private String pay_type;
            /**
             * crt_date, pay_date and use_date stay as text, so sorting them as strings matches
             * time order only if every value uses one fixed-width, most-significant-first format.
             */
            private String crt_date;
            private String pay_date;
            private String use_date;
            /**
             * refund_price and refund_date are null when unset, which callers can use to tell
             * whether refund details are present.
             */
            private String refund_price;
            private String refund_date;
            /**
             * qrcode is held as a plain string; drawing it as an image is left to the caller.
             */
            private String qrcode;
            /**
             * coupon_info can be null, so check it before calling getUseCoupon or getNoUseCoupon.
             */
            private CouponInfoBean coupon_info;

            public String getOrder_no() {
                  return order_no;
            }

            public String getStatus() {
                  return status;
            }

            public String getOil_img() {
                  return oil_img;
            }

            public String getDoorway_pic() {
                  return doorway_pic;
            }

            public String getOilstation_name() {
                  return oilstation_name;
            }

            public String getGasName() {
                  return gasName;
            }

            public String getName() {
                  return name;
            }

            public String getAddress() {
                  return address;
            }

            public String getSer_name() {
                  return ser_name;
            }

            public String getCount() {
                  return count;
            }

            public String getGun_no() {
                  return gun_no;
            }

            public String getOil_type() {
                  return oil_type;
            }

            public String getOil_no() {
                  return oil_no;
            }

            public String getUnit_price() {
                  return unit_price;
            }

            public String getRise_num() {
                  return rise_num;
            }

            public String getPrice() {
                  return price;
            }

            public String getOrigin_price() {
                  return origin_price;
            }

            public String getConsumePrice() {
                  return consumePrice;
            }

            public String getMaxConsumePrice() {
                  return maxConsumePrice;
            }

            public String getPayPrice() {
                  return payPrice;
            }

            public String getDiscount_price() {
                  return discount_price;
            }

            public String getEnergy_val_totla() {
                  return energy_val_totla;
            }

            public String getUse_energy_val() {
                  return use_energy_val;
            }

            public String getEnergy_val_deduct() {
                  return energy_val_deduct;
            }

            public String getUser_balance() {
                  return user_balance;
            }

            public String getPay_type() {
                  return pay_type;
            }

            public String getCrt_date() {
                  return crt_date;
            }

            public String getPay_date() {
                  return pay_date;
            }

            public String getUse_date() {
                  return use_date;
            }

            public String getRefund_price() {
                  return refund_price;
            }

            public String getRefund_date() {
                  return refund_date;
            }

            public String getQrcode() {
                  return qrcode;
            }

            public CouponInfoBean getCoupon_info() {
                  return coupon_info;
            }

            /**
             * The two coupon lists are held apart, and each can be null or empty independently of
             * the other.
             */
            public static class CouponInfoBean {

                  private List<UseCouponBean> useCoupon;
                  private List<NoUseCouponBean> noUseCoupon;

                  public List<UseCouponBean> getUseCoupon() {
                        return useCoupon;
                  }

                  public List<NoUseCouponBean> getNoUseCoupon() {
                        return noUseCoupon;
                  }

                  /**
                   * UseCouponBean and NoUseCouponBean have identical fields but are distinct
                   * types, so an item from one list cannot be added to the other without copying
                   * its fields across.
                   */
                  public static class UseCouponBean {

                        /**
                         * full_price and less_price are text, so comparing an amount with them
                         * means parsing both sides first.
                         */
                        private String full_price;
                        private String less_price;
                        private String start_time;
                        private String end_time;

                        public String getFull_price() {
                              return full_price;
                        }

                        public String getLess_price() {
                              return less_price;
                        }

                        public String getStart_time() {
                              return start_time;
                        }

                        public String getEnd_time() {
                              return end_time;
                        }
                  }

                  public static class NoUseCouponBean {

                        private String full_price;
                        private String less_price;
                        private String start_time;
                        private String end_time;

                        public String getFull_price() {
                              return full_price;
                        }

                        public String getLess_price() {
                              return less_price;
                        }

                        public String getStart_time() {
                              return start_time;
                        }

                        public String getEnd_time() {
                              return end_time;
                        }
                  }
            }
      }
}
