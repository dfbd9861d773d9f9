/*
 * Plain mutable holder for one place: a title, a text line, a latitude and longitude, and a phone
 * number, each with a getter and a setter.
 */
package com.galnevik.zhongzhanenergy.bean;

public class AddressBean {

      private String title;
      private String text;
      /**
       * These are primitive doubles, so coordinates that were never set read as 0.0 rather than
       * null, and an unset point cannot be told apart from one that really is at 0.0, 0.0.
       */
      private double latitude;
      private double longitude;
      private String phone;

      public String getTitle() {
            return title;
      }

      public void setTitle(String title) {
            this.title = title;
      }

      public String getText() {
            return text;
      }

      public void setText(String text) {
            this.text = text;
      }

      public double getLatitude() {
            return latitude;
      }

      public void setLatitude(double latitude) {
            this.latitude = latitude;
      }

      public double getLongitude() {
            return longitude;
      }

      public void setLongitude(double longitude) {
            this.longitude = longitude;
      }

      public String getPhone() {
            return phone;
      }

      public void setPhone(String phone) {
            this.phone = phone;
      }
}
