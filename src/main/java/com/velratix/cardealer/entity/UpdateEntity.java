package com.velratix.cardealer.entity;

/**
 * status -999 means a newer version is available at downurl.
 */
public class UpdateEntity {
    private int status;
    private String msg;
    private String downurl;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getDownurl() {
        return downurl;
    }
}
