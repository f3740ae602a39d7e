/*
 * Holds two lists that Gson fills from the JSON keys "pz" and "model"; with no setters here,
 * deserialization is the only way they get values.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarDiffData {
    @SerializedName("pz")
    private List<CarDiffConfig> carConfigList;
    //车款
    @SerializedName("model")
    private List<CarDiffModel> carModelList;

    public List<CarDiffConfig> getCarConfigList() {
        return carConfigList;
    }

    public List<CarDiffModel> getCarModelList() {
        return carModelList;
    }
}
