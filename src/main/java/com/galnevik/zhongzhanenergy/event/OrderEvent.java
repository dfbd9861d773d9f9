/*
 * Holds an event string and, optionally, a money amount and a rise_num value, all kept as plain
 * strings.
 */
package com.galnevik.zhongzhanenergy.event;

public class OrderEvent {
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRise_num() {
        return rise_num;
    }

    public void setRise_num(String rise_num) {
        this.rise_num = rise_num;
    }

    String money;
    String rise_num;
    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    String event;

   /**
    * Leaves money and rise_num null, so their getters return null; the three-argument constructor
    * sets all three fields.
    */
   public OrderEvent(String event)
    {
       this.event=event;
    }

   public OrderEvent(String event,String money,String rise_num)
    {
        this.event=event;
        this.money=money;
        this.rise_num=rise_num;
    }

}
