/*
 * Holds the state of one coverage entry, a checked flag, an integer count and an integer position,
 * which the no-argument constructor leaves at false, 0 and 0; setters return this for chaining.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class InsuranceTatoleItemInfo implements Serializable{

    @Expose
    protected boolean isChecked;

    @Expose
    protected int count;

    @Expose
    protected int position;

    public InsuranceTatoleItemInfo() {

    }

    /**
     * Argument order is count, position, isChecked, which differs from the field order; swapping
     * the two ints still compiles.
     */
    public InsuranceTatoleItemInfo(int count, int position, boolean isChecked) {
        this.isChecked = isChecked;
        this.count = count;
        this.position = position;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public InsuranceTatoleItemInfo setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public int getCount() {
        return count;
    }

    public InsuranceTatoleItemInfo setCount(int count) {
        this.count = count;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public InsuranceTatoleItemInfo setPosition(int position) {
        this.position = position;
        return this;
    }
}
