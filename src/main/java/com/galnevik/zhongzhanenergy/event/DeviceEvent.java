/*
 * Carries one string set at construction and read back through getEvent.
 */
package com.galnevik.zhongzhanenergy.event;

public class DeviceEvent {
    String event;

    public DeviceEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
