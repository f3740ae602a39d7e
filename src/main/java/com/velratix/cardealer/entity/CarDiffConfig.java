/*
 * One configuration entry: Gson maps the JSON name to configName and value to the list
 * configValue, exposed through read-only getters.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarDiffConfig {

    @SerializedName("name")
    private String configName; //配置名称
    @SerializedName("value")
    private List<String> configValue;//配置项列表

    public String getConfigName() {
        return configName;
    }

    public List<String> getConfigValue() {
        return configValue;
    }
}
