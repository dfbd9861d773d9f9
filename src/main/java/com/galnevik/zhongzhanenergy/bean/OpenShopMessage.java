/*
 * getInstance creates one shared OpenShopMessage on its first call and returns it after that;
 * synchronization stops two first calls made at once from each creating one.
 */
package com.galnevik.zhongzhanenergy.bean;

public class OpenShopMessage {
      private static OpenShopMessage instance;

      //单例模式
      public static synchronized OpenShopMessage getInstance() {
            if (instance == null) {
                  instance = new OpenShopMessage();
            }
            return instance;
      }
}
