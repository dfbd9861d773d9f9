/*
 * Carries one string as an event payload, set in the constructor and read through getEvent.
 */
package com.galnevik.zhongzhanenergy.event;

public class SearchallEvent {
    String event;

    public SearchallEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
