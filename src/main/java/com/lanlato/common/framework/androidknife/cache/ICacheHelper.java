/*
 * Declares string and bitmap lookups and stores keyed by URL or item key, backed by memory and
 * disk.
 */
package com.lanlato.common.framework.androidknife.cache;

import android.graphics.Bitmap;

/**
 * Description: 缓存助手接口（内存 + 磁盘）
 */
public interface ICacheHelper {

    String getString(String url);

    /**
     * Stores the text under the same URL key that getString reads.
     */
    void addStringToCache(String url, String resultString);

    Bitmap getBitmap(String itemKey);

    void addBitmapToCache(Bitmap bitmap, String itemKey);
}
