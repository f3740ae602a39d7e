/*
 * One type covers all three kinds of row, so any given row fills only some of these fields. Every
 * field is a read-only string except the two int flags and state, which is public and has no
 * accessor.
 */
package com.velratix.cardealer.entity;

/**
 * One row of the dealer, financial-plan or staff list. state (1, 2 or 3) is the row type, set by
 * the presenter.
 */
public class SettingManager {
    private String id;
    private String userid;
    private String company_id;
    private String company_name;
    private String company;
    private String itype;
    private String address;
    private String _name;
    private String username;
    /**
     * The three rates are separate string fields, kept as text, so any arithmetic on them needs
     * parsing first.
     */
    private String rate12;
    private String rate24;
    private String rate36;
    private String firstPay;
    private String _limit;
    /**
     * isadmin and isdefault are int flags, not booleans.
     */
    private int isadmin;
    private int isdefault;
    /**
     * Public with no getter or setter; it is the only field that outside code may write directly.
     */
    public int state;

    public String getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany() {
        return company;
    }

    public String getItype() {
        return itype;
    }

    public String getAddress() {
        return address;
    }

    public String get_name() {
        return _name;
    }

    public String getUsername() {
        return username;
    }

    public String getRate12() {
        return rate12;
    }

    public String getRate24() {
        return rate24;
    }

    public String getRate36() {
        return rate36;
    }

    public String getFirstPay() {
        return firstPay;
    }

    public String get_limit() {
        return _limit;
    }

    public int getIsadmin() {
        return isadmin;
    }

    public int getIsdefault() {
        return isdefault;
    }
}
