/*
 * Carries one string set at construction and read back through getEvent.
 */
package com.galnevik.zhongzhanenergy.event;

public class ConfirmEvent {
    String event;

    public ConfirmEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
