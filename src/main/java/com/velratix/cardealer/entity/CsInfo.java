/*
 * A read-only profile of a company account: company name, type, address, contact name, login name
 * and password, an int state, and a province, city and area, each held both as a name and as an
 * int id.
 */
package com.velratix.cardealer.entity;

public class CsInfo {
    private String company_name;
    /**
     * itype is a String here, while istate is an int.
     */
    private String itype;
    private String address;
    private String _name;
    private String username;
    private String userpass;
    private int istate;
    /**
     * Each place is stored twice, as a name and as an id; the two are filled independently and
     * nothing here checks that they match.
     */
    private String province;
    private int province_id;
    private String city;
    private int city_id;
    private String area;
    private int area_id;

    public String getCompany_name() {
        return company_name;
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

    public String getUserpass() {
        return userpass;
    }

    public int getIstate() {
        return istate;
    }

    public String getProvince() {
        return province;
    }

    public int getProvince_id() {
        return province_id;
    }

    public String getCity() {
        return city;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getArea() {
        return area;
    }

    public int getArea_id() {
        return area_id;
    }
}
