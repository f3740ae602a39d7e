/*
 * Holds a message and a signup_token; both setters return this, so they chain, e.g. new
 * SignUpEntity().setMsg(m).setSignup_token(t).
 */
package com.velratix.cardealer.entity;

/**
 * 注册提示信息
 */

public class SignUpEntity {

    private String msg;
    private String signup_token;

    public String getMsg() {
        return msg;
    }

    public SignUpEntity setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getSignup_token() {
        return signup_token;
    }

    public SignUpEntity setSignup_token(String signup_token) {
        this.signup_token = signup_token;
        return this;
    }
}
