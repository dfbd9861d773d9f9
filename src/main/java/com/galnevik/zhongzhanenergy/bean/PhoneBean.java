/*
 * Holds one phone String through a setter and getter; it reads null until set.
 */
package com.galnevik.zhongzhanenergy.bean;

public class PhoneBean {
      String phone;
      public void setPhone(String phone) {
            this.phone = phone;
      }
      public String getPhone() {
            return phone;
      }
}
