/*
 * Pairs an int Img with a String name through setters and getters; Img reads 0 and name null until
 * set.
 */
package com.galnevik.zhongzhanenergy.bean;

public class WodeListBean {


      int Img;
      String name;

      public void setImg(int img) {
            Img = img;
      }

      public void setName(String name) {
            this.name = name;
      }

      public int getImg() {
            return Img;
      }

      public String getName() {
            return name;
      }
}
