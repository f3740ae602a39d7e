/*
 * A sold car row with the same identity and description fields as ShowCarEntity, but with a trade
 * price and a trade time in place of the two asking prices.
 */
package com.velratix.cardealer.entity;

public class SoldCarEntity {
    private int id;
    private String model;
    private String thumbnail;
    private String reg_date;
    private String mileage;
    private String displacement;
    private String stock_place;
    /**
     * tradePrice and tradeTime are camelCase, unlike the snake_case fields above, so the incoming
     * keys must use that case.
     */
    private String tradePrice;
    private String tradeTime;

    public int getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getReg_date() {
        return reg_date;
    }

    public String getMileage() {
        return mileage;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getStock_place() {
        return stock_place;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public String getTradeTime() {
        return tradeTime;
    }
}
