/*
 * Holds the custom JPush message permission name as a string constant.
 */
package com.galnevik.zhongzhanenergy;

public final class Manifest {
  public static final class permission {
    /**
     * 极光推送
     */
    public static final String JPUSH_MESSAGE = "com.galnevik.zhongzhanenergy.permission.JPUSH_MESSAGE";
  }
}
