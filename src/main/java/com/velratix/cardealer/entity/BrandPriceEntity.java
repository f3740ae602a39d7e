/*
 * A ranked brand price row: an int rank, the brand and master-brand names, and the price kept as
 * text.
 */
package com.velratix.cardealer.entity;

public class BrandPriceEntity {
    private int rank;
    private String brandname;
    private String masterbrand;
    private String price;

    public int getRank() {
        return rank;
    }

    public String getBrandname() {
        return brandname;
    }

    public String getMasterbrand() {
        return masterbrand;
    }

    public String getPrice() {
        return price;
    }
}
