/*
 * A share link reply: the URL and an int isapply flag.
 */
package com.velratix.cardealer.entity;

public class ShareUrlEntity {
    private String url;
    private int isapply;

    public String getUrl() {
        return url;
    }

    public int getIsapply() {
        return isapply;
    }
}
