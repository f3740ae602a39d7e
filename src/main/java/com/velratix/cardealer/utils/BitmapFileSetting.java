package com.velratix.cardealer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Open, square-crop and save bitmaps.
 */
public class BitmapFileSetting {

    public static Bitmap openImage(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Scales bitmap so its shorter side is edgeLength and cuts the centred edgeLength square.
     * Returns null when bitmap is null or edgeLength is not positive.
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        if (bitmap == null || edgeLength <= 0) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int longer = Math.max(w, h) * edgeLength / Math.min(w, h);
        int scaledW = w > h ? longer : edgeLength;
        int scaledH = w > h ? edgeLength : longer;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledW, scaledH, true);
        Bitmap result = Bitmap.createBitmap(scaled, (scaledW - edgeLength) / 2, (scaledH - edgeLength) / 2, edgeLength, edgeLength);
        if (scaled != bitmap && scaled != result) {
            scaled.recycle();
        }
        return result;
    }

    /**
     * Writes bitmap as a JPEG named fileName in dir and returns the file.
     */
    public static File saveBitmapFile(Bitmap bitmap, File dir, String fileName) throws IOException {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        }
        return file;
    }
}
