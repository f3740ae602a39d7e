/*
 * Carries a state code and a message, both marked @Expose for Gson, with setters that return this
 * for chaining; state starts at -2 and msg at an empty string until set.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class HasQuery implements Serializable {
    /**
     * state : 1
     * msg : --
     */


    @Expose
    private int state=-2;
    @Expose
    private String msg="";

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public HasQuery setState(int state) {
        this.state = state;
        return this;
    }

    public HasQuery setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
