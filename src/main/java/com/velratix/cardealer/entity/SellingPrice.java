package com.velratix.cardealer.entity;

/**
 * One selling-price choice; type() is the text shown in the list.
 */
public class SellingPrice {
    private String type;

    public String type() {
        return type;
    }
}
