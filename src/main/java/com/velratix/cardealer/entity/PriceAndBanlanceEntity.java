package com.velratix.cardealer.entity;

/**
 * _type 1: paid in coins (price + name); otherwise paid with a ticket. count is the balance.
 */
public class PriceAndBanlanceEntity {
    private int _type;
    private String price;
    private String name;
    private String count;

    public int get_type() {
        return _type;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
