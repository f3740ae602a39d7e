package com.velratix.cardealer.entity;

/**
 * A home grid button: its label and icon resource.
 */
public class HomeBtnEntity {
    private String name;
    private Integer resid;

    public HomeBtnEntity(String name, int resid) {
        this.name = name;
        this.resid = resid;
    }

    public String getName() {
        return name;
    }

    public Integer getResid() {
        return resid;
    }
}
