/*
 * A car type record with id, name, full name, char_new, brand and y, all read-only strings.
 */
package com.velratix.cardealer.entity;

public class CarType {
    private String id;
    private String name;
    private String fullname;
    private String char_new;
    private String brand;
    private String y;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFullname() {
        return fullname;
    }

    public String getChar_new() {
        return char_new;
    }

    public String getBrand() {
        return brand;
    }

    public String getY() {
        return y;
    }
}
