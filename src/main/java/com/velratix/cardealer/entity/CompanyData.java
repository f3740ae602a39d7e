/*
 * A selectable company: a code and a name, plus a check flag that the list toggles.
 */
package com.velratix.cardealer.entity;

public class CompanyData {
    /**
     * code has a setter but no getter, so it is only ever written through this class.
     */
    private String code;
    private String name;
    private boolean check;

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
