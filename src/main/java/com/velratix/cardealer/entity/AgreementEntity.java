/*
 * Holds four agreement strings: the user agreement, the paid agreement, the paid description and
 * the privacy policy.
 */
package com.velratix.cardealer.entity;

public class AgreementEntity {
    /**
     * userAgr : 用户协议
     * payAgr : 付费协议
     * payIntro : 付费说明
     */

    private String userAgr;
    private String payAgr;
    private String payIntro;
    private String privacyPolicy;

    public String getUserAgr() {
        return userAgr;
    }

    public void setUserAgr(String userAgr) {
        this.userAgr = userAgr;
    }

    public String getPayAgr() {
        return payAgr;
    }

    public void setPayAgr(String payAgr) {
        this.payAgr = payAgr;
    }

    public String getPayIntro() {
        return payIntro;
    }

    public void setPayIntro(String payIntro) {
        this.payIntro = payIntro;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    /**
     * Unlike the other setters, this one returns this so it can be chained.
     */
    public AgreementEntity setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
        return this;
    }
}
