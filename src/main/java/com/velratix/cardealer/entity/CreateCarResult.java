/*
 * The reply to creating a car: a numeric carId and a gid, which callers may overwrite through
 * setGid.
 */
package com.velratix.cardealer.entity;

public class CreateCarResult {
    private int carId;
    private String gid;

    public int getCarId() {
        return carId;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
