/*
 * Carries a single string, set once in the constructor and read back through getEvent.
 */
package com.galnevik.zhongzhanenergy.event;

public class Shop4Event {
    String event;

    public Shop4Event(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
