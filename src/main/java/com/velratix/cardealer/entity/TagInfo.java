/*
 * Tag value with an id, a description and a canChange flag, all marked @Expose for Gson. Setters
 * return this for chaining, and toString prints all three fields.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Describe:标签实体
 */

public class TagInfo implements Serializable{

    @Expose
    protected int id;
    @Expose
    protected boolean canChange = false;
    @Expose
    protected String des;

    /**
     * The only constructor takes des and canChange, so id stays 0 until setId is called, and the
     * false initializer on canChange is replaced here every time.
     */
    public TagInfo(String des, boolean canChange) {
        this.des = des;
        this.canChange = canChange;
    }

    public int getId() {
        return id;
    }

    public TagInfo setId(int id) {
        this.id = id;
        return this;
    }

    public String getDes() {
        return des;
    }

    public TagInfo setDes(String des) {
        this.des = des;
        return this;
    }

    public boolean isCanChange() {
        return canChange;
    }

    public TagInfo setCanChange(boolean canChange) {
        this.canChange = canChange;
        return this;
    }

    @Override
    public String toString() {
        return "TagInfo{" +
                "id=" + id +
                ", des='" + des + '\'' +
                ", canChange=" + canChange +
                '}';
    }
}
