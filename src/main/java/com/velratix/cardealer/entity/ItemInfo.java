/*
 * Holds one named fee value as four strings, name, val, isloan and israte, with chained setters
 * and @Expose on every field for Gson; nothing is parsed or checked, so each field carries
 * whatever text the source sent.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ItemInfo implements Serializable {

    @Expose
    protected String name;

    @Expose
    protected String val;

    @Expose
    protected String isloan;

    @Expose
    protected String israte;

    public String getName() {
        return name;
    }

    public ItemInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getVal() {
        return val;
    }

    public ItemInfo setVal(String val) {
        this.val = val;
        return this;
    }

    public String getIsloan() {
        return isloan;
    }

    public ItemInfo setIsloan(String isloan) {
        this.isloan = isloan;
        return this;
    }

    public String getIsrate() {
        return israte;
    }

    public ItemInfo setIsrate(String israte) {
        this.israte = israte;
        return this;
    }

    @Override
    public String toString() {
        // Prints val, isloan and israte, each in single quotes; a null field appears as null.
        return "ItemInfo{" +
                "val='" + val + '\'' +
                ", isloan='" + isloan + '\'' +
                ", israte='" + israte + '\'' +
                '}';
    }

}
