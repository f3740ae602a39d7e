/*
 * Carries a completion flag and a signup token; both setters return this, so the two values can be
 * set in one chained expression.
 */
package com.velratix.cardealer.entity;

public class NeedEditInfoEntity {

    /**
     * Defaults to false until setCompletion is called.
     */
    private boolean isCompletion;
    private String signup_token;

    public boolean isCompletion() {
        return isCompletion;
    }

    public NeedEditInfoEntity setCompletion(boolean completion) {
        isCompletion = completion;
        return this;
    }

    public String getSignup_token() {
        return signup_token;
    }

    public NeedEditInfoEntity setSignup_token(String signup_token) {
        this.signup_token = signup_token;
        return this;
    }
}
