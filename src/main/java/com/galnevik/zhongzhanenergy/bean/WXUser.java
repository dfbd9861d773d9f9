/*
 * Holds a user profile's open and union identifiers, nickname, sex, region fields and avatar
 * address, all as strings read through getters.
 */
package com.galnevik.zhongzhanenergy.bean;

public class WXUser {

      private String openid;
      private String unionid;
      private String nickname;
      /**
       * Sex is stored as text, so callers must compare strings rather than numbers.
       */
      private String sex;
      private String province;
      private String city;
      private String country;
      /**
       * This is an address string only; no image data is held here.
       */
      private String headimgurl;

      public String getOpenid() {
            return openid;
      }

      public String getUnionid() {
            return unionid;
      }

      public String getNickname() {
            return nickname;
      }

      public String getSex() {
            return sex;
      }

      public String getProvince() {
            return province;
      }

      public String getCity() {
            return city;
      }

      public String getCountry() {
            return country;
      }

      public String getHeadimgurl() {
            return headimgurl;
      }
}
