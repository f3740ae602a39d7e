/*
 * Holds a selectable option with a name, an integer id and a check flag, and its setters chain.
 * Only name and id carry @Expose, so a Gson instance that excludes unexposed fields neither writes
 * nor reads isCheck, which then stays false after parsing.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class LoanBaseInfo implements Serializable{

    @Expose
    protected String name;

    @Expose
    protected int id;

    protected boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public LoanBaseInfo setCheck(boolean check) {
        isCheck = check;
        return this;
    }

    public String getName() {
        return name;
    }

    public LoanBaseInfo setName(String name) {
        this.name = name;
        return this;
    }

    public int getId() {
        return id;
    }

    public LoanBaseInfo setId(int id) {
        this.id = id;
        return this;
    }
}
