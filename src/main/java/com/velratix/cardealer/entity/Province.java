/*
 * A province record with an id, a short name and a long name, all strings with setters, so it can
 * be built by hand as well as parsed.
 */
package com.velratix.cardealer.entity;

public class Province {
    private String id;
    private String shortName;
    private String longName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }
}
