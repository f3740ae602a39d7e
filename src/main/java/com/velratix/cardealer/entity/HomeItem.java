/*
 * A home entry with a description and an int icon id, both read-only.
 */
package com.velratix.cardealer.entity;

public class HomeItem {
    private String desc;
    private int icon_id;

    public String getDesc() {
        return desc;
    }

    public int getIcon_id() {
        return icon_id;
    }
}
