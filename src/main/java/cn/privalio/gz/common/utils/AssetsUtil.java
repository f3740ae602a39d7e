/*
 * Reads an app asset file into a string.
 */
package cn.privalio.gz.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {

    /**
     * The whole asset as UTF-8 text, or null when it cannot be read.
     */
    public static String readString(Context context, String fileName) {
        // try-with-resources closes the stream on both the return path and the failure path.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read returns -1, so an asset of any size is read in
            // full.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.e("readString " + fileName + ": " + e);
            // A missing or unreadable asset is logged and gives null, so callers must check for
            // null.
            return null;
        }
    }
}
