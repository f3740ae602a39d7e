/*
 * Holds one entry that Gson reads from the JSON keys "modelid" and "fullname"; with only getters,
 * deserialization sets both values.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.SerializedName;

public class CarDiffModel {
    @SerializedName("modelid")
    private String modelId;
    @SerializedName("fullname")
    private String modelName;

    public String getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }
}
