/*
 * Holds one loan program offer as text fields with plain setters. Every getter except getId turns
 * null into an empty string, so display code can use their values directly; getId can still return
 * null.
 */
package com.velratix.cardealer.entity;

public class LoanProgram {

    private String id;

    public String getId() {
        return id;
    }

    private String planName;
    private String firstPay;
    private String monthlyPayment;
    private String des;
    private String tags;

    /**
     * With planName unset this returns an empty string, so a caller cannot tell a missing value
     * from one that was set to empty text.
     */
    public String getPlanName() {
        return planName == null ? "" : planName;
    }

    public String getFirstPay() {
        return firstPay == null ? "" : firstPay;
    }

    public String getMonthlyPayment() {

        return monthlyPayment == null ? "" : monthlyPayment;
    }

    public String getDes() {
        return des == null ? "" : des;
    }

    public String getTags() {
        return tags == null ? "" : tags;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setFirstPay(String firstPay) {
        this.firstPay = firstPay;
    }

    public void setMonthlyPayment(String monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
