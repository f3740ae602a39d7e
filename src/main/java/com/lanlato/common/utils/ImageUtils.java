/*
 * Rotates a Bitmap by a given angle and gives up the source bitmap to the caller's new result.
 */
package com.lanlato.common.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Description: 图片处理工具
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Description: 将图片顺时针旋转 degrees 度；生成新图后回收原图。src 为 null 或角度为 0 时原样返回。
     */
    public static Bitmap rotateBitmap(int degrees, Bitmap src) {
        // Any multiple of 360, including negative ones and 0, returns the input untouched and
        // unrecycled.
        if (src == null || degrees % 360 == 0) return src;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The last argument filters the result when it is transformed.
        Bitmap rotated = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        // The source is recycled only when a new bitmap was made, so callers must use only the
        // returned bitmap afterwards.
        if (rotated != src) src.recycle();
        return rotated;
    }
}
