/*
 * A shop's id and name, with an int default flag that callers can change through setDefault.
 */
package com.velratix.cardealer.entity;

/**
 * A shop; isDefault is 1 for the default shop.
 */
public class StoreData {
    private String id;
    private String name;
    private int isDefault;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns an int even though the name starts with is.
     */
    public int isDefault() {
        return isDefault;
    }

    public void setDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
