/*
 * Adds down payment, mortgage and pricing strings to TerraceCar. carPricing is read from the JSON
 * key car_pricing through SerializedName, while firstPay and mortgage use their field names as
 * keys. All three stay strings and are never parsed as numbers.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.SerializedName;

public class PlatformNewCar extends TerraceCar {
    private String firstPay;
    private String mortgage;
    @SerializedName("car_pricing")
    private String carPricing;

    public String getFirstPay() {
        return firstPay;
    }

    public String getMortgage() {
        return mortgage;
    }

    public String getCarPricing() {
        return carPricing;
    }

    public void setFirstPay(String firstPay) {
        this.firstPay = firstPay;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public void setCarPricing(String carPricing) {
        this.carPricing = carPricing;
    }
}
