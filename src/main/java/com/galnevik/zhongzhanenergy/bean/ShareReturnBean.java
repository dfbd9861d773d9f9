/*
 * Pairs two Strings, cshareKey and taoBaoUrl, each with a setter and getter and no checks; either
 * reads null until set.
 */
package com.galnevik.zhongzhanenergy.bean;

public class ShareReturnBean {

      private String cshareKey;
      private String taoBaoUrl;

      public void setCshareKey(String cshareKey) {
            this.cshareKey = cshareKey;
      }

      public void setTaoBaoUrl(String taoBaoUrl) {
            this.taoBaoUrl = taoBaoUrl;
      }

      public String getCshareKey() {
            return cshareKey;
      }

      public String getTaoBaoUrl() {
            return taoBaoUrl;
      }
}
