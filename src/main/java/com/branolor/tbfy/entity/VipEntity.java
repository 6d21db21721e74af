package com.branolor.tbfy.entity;

/**
 * One VIP plan; month 0 is the continuous monthly plan.
 */
public class VipEntity {
    private int id;
    private int month;
    private String vipText;
    private String price;

    public int getId() {
        return id;
    }

    public int getMonth() {
        return month;
    }

    public String getVipText() {
        return vipText;
    }

    public String getPrice() {
        return price;
    }
}
