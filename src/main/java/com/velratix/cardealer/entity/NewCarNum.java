/*
 * Holds two vehicle counts read by Gson from the JSON keys "new" and "used". SerializedName is
 * needed because new is a Java keyword and cannot be used as a field name.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.SerializedName;

public class NewCarNum {
    @SerializedName("new")
    private int newCarNum;
    @SerializedName("used")
    private int usedCarNum;

    public int getNewCarNum() {
        return newCarNum;
    }

    public int getUsedCarNum() {
        return usedCarNum;
    }

    public void setNewCarNum(int newCarNum) {
        this.newCarNum = newCarNum;
    }

    public void setUsedCarNum(int usedCarNum) {
        this.usedCarNum = usedCarNum;
    }
}
