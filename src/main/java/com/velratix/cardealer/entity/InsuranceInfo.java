/*
 * Holds a name and a count string plus a selection flag; the constructor sets name and count,
 * isSelect starts false, and each setter returns this so calls chain. Nothing checks or parses
 * count.
 */
package com.velratix.cardealer.entity;

public class InsuranceInfo {
    private String name;
    private String count;
    private boolean isSelect;

    public InsuranceInfo(String name, String count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public InsuranceInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getCount() {
        return count;
    }

    public InsuranceInfo setCount(String count) {
        this.count = count;
        return this;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public InsuranceInfo setSelect(boolean select) {
        isSelect = select;
        return this;
    }
}
