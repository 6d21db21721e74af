package com.branolor.tbfy.entity;

/**
 * One ticket type of a show: id, name, remaining count and unit price.
 */
public class TicketTypeInfoEntity {
    private int id;
    private String name;
    private int remainderNum;
    private double price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRemainderNum() {
        return remainderNum;
    }

    public double getPrice() {
        return price;
    }
}
