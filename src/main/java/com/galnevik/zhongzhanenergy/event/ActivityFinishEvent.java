/*
 * Carries one string set at construction; it has no getter, so only code in this package can read
 * the field.
 */
package com.galnevik.zhongzhanenergy.event;

public class ActivityFinishEvent {
    String event;

    public ActivityFinishEvent(String event) {
        this.event = event;
    }
}
