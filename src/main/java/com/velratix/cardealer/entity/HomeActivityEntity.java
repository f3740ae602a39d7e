/*
 * A home-page activity item: message, date, int type, image URL, link URL, activity id and mark,
 * all read-only.
 */
package com.velratix.cardealer.entity;

public class HomeActivityEntity {
    private String msg;
    private String date;
    /**
     * An int, as in ActivityShowEntity.ActEntity.
     */
    private int itype;
    private String img_url;
    private String url;
    private String atvtid;
    private String mark;

    public String getMsg() {
        return msg;
    }

    public String getDate() {
        return date;
    }

    public int getItype() {
        return itype;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getUrl() {
        return url;
    }

    public String getAtvtid() {
        return atvtid;
    }

    public String getMark() {
        return mark;
    }
}
