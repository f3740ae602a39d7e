package com.velratix.cardealer.widget.dialog.share.module;

import android.graphics.Bitmap;

/**
 * What a share module sends: an image (in memory or as a file), a title, a text and a link.
 */
public class SeedEntity {

    public Bitmap mBitmap;
    public String imageFilePath;
    public String title;
    public String content;
    public String url;

    public SeedEntity(String imageFilePath, String title, String content, String url) {
        this.imageFilePath = imageFilePath;
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public SeedEntity(Bitmap bitmap, String title, String content, String url) {
        this.mBitmap = bitmap;
        this.title = title;
        this.content = content;
        this.url = url;
    }
}
