/*
 * Getter-only holder for an int status, a message and one large DataBean of thirty-one fields.
 * They run in declaration order from shop details, location and hours through licence and picture
 * values and id_ values to bank values. All but is_three are text, so unset fields read null while
 * is_three reads 0.
 */
package com.galnevik.zhongzhanenergy.bean;

public class ShopBean {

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

            private String shopName;
            private String business_type_name;
            private String county_name;
            private String production;
            private String address;
            /**
             * longitude and latitude are text, so any map or distance use must parse them and
             * handle null or malformed values.
             */
            private String longitude;
            private String latitude;
            /**
             * business_time is a single text value, so any split into separate parts is left to
             * the caller.
             */
            private String business_time;
            /**
             * cer_type_str and cer_num arrive as a pair of text values with no link enforced
             * between them here.
             */
            private String cer_type_str;
            private String cer_num;
            private String csh_phone;
            /**
             * settled_name and settled_phone sit beside csh_phone as separate texts, and none is
             * checked for format in this class.
             */
            private String settled_name;
            private String settled_phone;
            /**
             * license_pic, doorway_pic and instore_pic hold strings only, not image data.
             */
            private String license_pic;
            /**
             * is_three is the only int field, so unlike its text neighbours it cannot be null; an
             * unset value reads 0, indistinguishable from an explicit 0.
             */
            private int is_three;
            private String shop_lic;
            /**
             * license_validity and id_validity are text, so any date comparison needs parsing by
             * the caller.
             */
            private String license_validity;
            private String doorway_pic;
            private String instore_pic;
            /**
             * The id_ group repeats names used in PromoterMsgBean.DataBean, but the two types
             * share no code, so a change to one does not reach the other.
             */
            private String id_name;
            private String id_num;
            private String id_validity;
            private String id_front;
            private String id_back;
            private String id_hold;
            private String account_name;
            /**
             * id_bank_num, bank_name, bank_pca, branches and bank_phone are all text, with no
             * cross-check between them in this class.
             */
            private String id_bank_num;
            private String bank_name;
            private String bank_pca;
            private String branches;
            private String bank_phone;

            public String getShopName() {
                  return shopName;
            }

            public String getBusiness_type_name() {
                  return business_type_name;
            }

            public String getCounty_name() {
                  return county_name;
            }

            public String getProduction() {
                  return production;
            }

            public String getAddress() {
                  return address;
            }

            public String getLongitude() {
                  return longitude;
            }

            public String getLatitude() {
                  return latitude;
            }

            public String getBusiness_time() {
                  return business_time;
            }

            public String getCer_type_str() {
                  return cer_type_str;
            }

            public String getCer_num() {
                  return cer_num;
            }

            public String getCsh_phone() {
                  return csh_phone;
            }

            public String getSettled_name() {
                  return settled_name;
            }

            public String getSettled_phone() {
                  return settled_phone;
            }

            public String getLicense_pic() {
                  return license_pic;
            }

            public int getIs_three() {
                  return is_three;
            }

            public String getShop_lic() {
                  return shop_lic;
            }

            public String getLicense_validity() {
                  return license_validity;
            }

            public String getDoorway_pic() {
                  return doorway_pic;
            }

            public String getInstore_pic() {
                  return instore_pic;
            }

            public String getId_name() {
                  return id_name;
            }

            public String getId_num() {
                  return id_num;
            }

            public String getId_validity() {
                  return id_validity;
            }

            public String getId_front() {
                  return id_front;
            }

            public String getId_back() {
                  return id_back;
            }

            public String getId_hold() {
                  return id_hold;
            }

            public String getAccount_name() {
                  return account_name;
            }

            public String getId_bank_num() {
                  return id_bank_num;
            }

            public String getBank_name() {
                  return bank_name;
            }

            public String getBank_pca() {
                  return bank_pca;
            }

            public String getBranches() {
                  return branches;
            }

            public String getBank_phone() {
                  return bank_phone;
            }
      }
}
