/*
 * Carries a user's name, company, region, address and approval state. The class has no constructor
 * or setters, so something outside it sets the values. isApprove uses the codes in its own
 * comment.
 */
package com.velratix.cardealer.entity;

/**
 * isApprove: -1 failed, 1 approved, 2 pending, anything else not certified.
 */
public class UserEditEntity {
    private String name;
    private String companyName;
    private String companyType;
    private String province;
    private String city;
    private String area;
    private String address;
    private int isApprove;

    public String getName() {
        return name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public int getIsApprove() {
        return isApprove;
    }
}
