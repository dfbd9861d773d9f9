/*
 * Carries one string as an event payload, read back through getEvent.
 */
package com.galnevik.zhongzhanenergy.event;

public class OilsEvent {
    String event;

    public OilsEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
