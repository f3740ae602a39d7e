package com.velratix.cardealer.entity;

import java.io.Serializable;

/**
 * One picture of the preview pager: its URL or path, title and sequence number.
 */
public class PicPreviewBean implements Serializable {
    private String imgUrl;
    private String name;
    private int sn;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }
}
