/*
 * A plain bean of four text values with ordinary setters and no Gson annotations, so when it is
 * bound by field name the keys are planName, firstPay, monthlyPayment and rze; a getter returns
 * null for any field that has not been set.
 */
package com.velratix.cardealer.entity;

public class LoanType {

    private String planName;

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    private String firstPay;

    public String getFirstPay() {
        return firstPay;
    }

    public void setFirstPay(String firstPay) {
        this.firstPay = firstPay;
    }

    private String monthlyPayment;

    public String getMonthlyPayment() {
        return monthlyPayment;
    }

    public void setMonthlyPayment(String monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    private String rze;

    public String getRze() {
        return rze;
    }

    public void setRze(String rze) {
        this.rze = rze;
    }
}
