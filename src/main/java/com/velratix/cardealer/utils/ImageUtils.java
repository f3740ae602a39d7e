/*
 * Rotates camera JPEG bytes: it decodes them to a bitmap, turns the bitmap with a matrix,
 * re-encodes it at quality 100, and recycles each bitmap once it is no longer needed.
 */
package com.velratix.cardealer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/**
 * JPEG byte helpers for the camera screens.
 */
public class ImageUtils {

    /**
     * Turns a JPEG 90 degrees clockwise; null when the bytes cannot be decoded.
     */
    public static byte[] rotatePic(byte[] jpeg) {
        Bitmap src = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (src == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        Bitmap rotated = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        // createBitmap may return the source itself when the transform changes nothing, and
        // recycling it then would also destroy the result.
        if (rotated != src) {
            src.recycle();
        }
        byte[] out = bitmap2Bytes(rotated);
        rotated.recycle();
        return out;
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 keeps compression loss as small as possible, but the output is a new
        // encoding and not the input bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return bos.toByteArray();
    }
}
