/*
 * Holds one recharge activity as the server describes it, plus a balance that callers set
 * afterwards. Coupon is also Serializable, so the whole object graph can be serialized.
 */
package com.velratix.cardealer.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Recharge activity. balance is not sent by the server; WalletPresenter sets it on every item.
 */
public class ActivityBean implements Serializable {
    private int activityid;
    /**
     * Minimum amount is a double, unlike the String balance below.
     */
    private double min_amount;
    private int type_detail;
    private String img_url;
    private List<Coupon> coupon;
    /**
     * Written only through setBalance; there is no getter.
     */
    private String balance;

    public int getActivityid() {
        return activityid;
    }

    public double getMin_amount() {
        return min_amount;
    }

    public int getType_detail() {
        return type_detail;
    }

    public String getImg_url() {
        return img_url;
    }

    public List<Coupon> getCoupon() {
        return coupon;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Must stay Serializable, or serializing an ActivityBean with a non-empty coupon list fails
     * with NotSerializableException.
     */
    public static class Coupon implements Serializable {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
