/*
 * Carries four strings and a boolean, set together at construction and read through getters.
 * Nothing changes them afterwards, although the fields are not final.
 */
package com.galnevik.zhongzhanenergy.event;

public class FlowingEvent {
    String text;
    boolean ischeck;
    String text1;
    String text2;
    String text3;

    public FlowingEvent(String text, boolean ischeck, String text1, String text2, String text3) {
        this.text = text;
        this.ischeck = ischeck;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    public String getText() {
        return text;
    }

    /**
     * The getter uses the get prefix instead of is, so bean-style tools see it as getIscheck.
     */
    public boolean getIscheck() {
        return ischeck;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }
}
