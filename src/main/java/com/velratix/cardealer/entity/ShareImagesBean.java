package com.velratix.cardealer.entity;

import android.widget.ImageView;

import java.io.Serializable;

/**
 * A picture to share. hook is the check mark view the adapter bound to it; it is not serialized.
 */
public class ShareImagesBean implements Serializable {
    private String imgUrl;
    private boolean check;
    private transient ImageView hook;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public ImageView getHook() {
        return hook;
    }

    public void setHook(ImageView hook) {
        this.hook = hook;
    }
}
