package com.velratix.cardealer.entity;

/**
 * Login reply: userInfo is the account to store, status 1 means the profile is complete.
 */
public class AccountWrapper {
    private int status;
    private Account userInfo;

    public int getStatus() {
        return status;
    }

    public Account getUserInfo() {
        return userInfo;
    }
}
