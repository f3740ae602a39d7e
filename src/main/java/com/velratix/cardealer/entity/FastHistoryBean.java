package com.velratix.cardealer.entity;

public class FastHistoryBean {
    private int state;
    private String url;
    private String fasturl;
    private String model;
    private String name;
    private String c_time;
    private int islook;

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public String getFasturl() {
        return fasturl;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getC_time() {
        return c_time;
    }

    public int getIslook() {
        return islook;
    }

    public void setIslook(int islook) {
        this.islook = islook;
    }
}
