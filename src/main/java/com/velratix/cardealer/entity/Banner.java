/*
 * One banner entry from the server: code, fid, picture and a needLogin value.
 */
package com.velratix.cardealer.entity;

public class Banner {
    private String code;
    private String fid;
    private String pic;
    /**
     * An int flag, not a boolean.
     */
    private int needLogin;

    public String getCode() {
        return code;
    }

    public String getFid() {
        return fid;
    }

    public String getPic() {
        return pic;
    }

    public int getNeedLogin() {
        return needLogin;
    }
}
