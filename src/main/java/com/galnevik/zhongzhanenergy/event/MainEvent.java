/*
 * Carries a single tab string, set at construction and readable or replaceable through its getter
 * and setter.
 */
package com.galnevik.zhongzhanenergy.event;

public class MainEvent {
    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    String tab;

    public MainEvent(String tab)
    {
        this.tab=tab;
    }

}
