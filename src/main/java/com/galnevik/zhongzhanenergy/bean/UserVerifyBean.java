/*
 * Getter-only holder for an int status, a message and a DataBean of nine text fields plus two
 * nested objects. WxinfoBean holds nickName, and BuildMemberBean holds id and phone.
 */
package com.galnevik.zhongzhanenergy.bean;

public class UserVerifyBean {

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
             * phone here is text, unlike PromoerBean.DataBean's int phone, so leading zeros
             * survive.
             */
            private String phone;
            private String haedimg;
            private String realname;
            private String app_down_img;
            /**
             * balance and discount_price are text, so any arithmetic on them needs parsing first.
             */
            private String balance;
            private String discount_price;
            /**
             * vip is text, not a boolean, so a check on it compares string values and must allow
             * null.
             */
            private String vip;
            private String type;
            private String wxid;
            /**
             * wxinfo and build_member are each null when unset, so reading nickName, id or phone
             * needs a null check on their getters first.
             */
            private WxinfoBean wxinfo;
            private BuildMemberBean build_member;

            public String getPhone() {
                  return phone;
            }

            public String getHaedimg() {
                  return haedimg;
            }

            public String getRealname() {
                  return realname;
            }

            public String getApp_down_img() {
                  return app_down_img;
            }

            public String getBalance() {
                  return balance;
            }

            public String getDiscount_price() {
                  return discount_price;
            }

            public String getVip() {
                  return vip;
            }

            public String getType() {
                  return type;
            }

            public String getWxid() {
                  return wxid;
            }

            public WxinfoBean getWxinfo() {
                  return wxinfo;
            }

            public BuildMemberBean getBuild_member() {
                  return build_member;
            }

            public static class WxinfoBean {

                  private String nickName;

                  public String getNickName() {
                        return nickName;
                  }
            }

            public static class BuildMemberBean {

                  private String id;
                  /**
                   * BuildMemberBean's phone is separate from the DataBean phone, and the two need
                   * not hold the same value.
                   */
                  private String phone;

                  public String getId() {
                        return id;
                  }

                  public String getPhone() {
                        return phone;
                  }
            }
      }
}
