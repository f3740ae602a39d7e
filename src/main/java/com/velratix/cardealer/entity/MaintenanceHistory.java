/*
 * Holds one maintenance record as a plain data bean: order and vehicle details, an owner name,
 * three int state and URL string pairs, and a nested history result. Gson fills it from JSON, and
 * the outer fields use their own names as JSON keys. Most fields have plain getters and setters,
 * but some accessor names differ from the fields they touch.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.SerializedName;

public class MaintenanceHistory {
    private int islook;
    private String orderid;
    private String apply_time;
    private String vin;
    private String brand;
    private String model;
    private String serial;
    /**
     * One field backs two accessor pairs, getName/setName and getUsername/setUsername, so a write
     * through either pair replaces the value the other pair reads.
     */
    private String name;
    private String wxurl;
    private int wxstate;
    private int bystate;
    private String byurl;
    private int wbstate;
    private String wburl;
    private SuccessHistory history;

    public int getIslook() {
        return islook;
    }

    public void setIslook(int islook) {
        this.islook = islook;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Returns the same name field as getName; no separate username value is stored.
     */
    public String getUsername() {
        return name;
    }

    public void setUsername(String username) {
        this.name = username;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWxurl() {
        return wxurl;
    }

    public void setWxurl(String wxurl) {
        this.wxurl = wxurl;
    }

    public int getWxstate() {
        return wxstate;
    }

    public void setWxstate(int wxstate) {
        this.wxstate = wxstate;
    }

    public int getBystate() {
        return bystate;
    }

    public void setBystate(int bystate) {
        this.bystate = bystate;
    }

    public String getByurl() {
        return byurl;
    }

    public void setByurl(String byurl) {
        this.byurl = byurl;
    }

    public int getWbstate() {
        return wbstate;
    }

    public void setWbstate(int wbstate) {
        this.wbstate = wbstate;
    }

    /**
     * Reads the wburl field; Gson maps JSON by field name, so the underscored accessor name does
     * not change the JSON key.
     */
    public String getWb_url() {
        return wburl;
    }

    public void setWb_url(String wb_url) {
        this.wburl = wb_url;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * The history object has a getter but no setter, so in this class it is filled only by
     * deserialization and stays null when the JSON has no history.
     */
    public SuccessHistory getHistory() {
        return history;
    }

    /**
     * A non-static inner class with no setters, whose two fields are read from the JSON keys
     * ishave and wburl through SerializedName.
     */
    public class SuccessHistory {
        @SerializedName("ishave")
        private int isHave;
        @SerializedName("wburl")
        private String wbUrl;

        public int getIsHave() {
            return isHave;
        }

        public String getWbUrl() {
            return wbUrl;
        }
    }
}
