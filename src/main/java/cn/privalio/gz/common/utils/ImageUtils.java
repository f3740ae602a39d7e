/*
 * Writes bitmaps to image files and asks the media scanner to index files so the gallery shows
 * them. save compresses at quality 100 into a file, creating its parent directories, and reports
 * false instead of throwing. notifyImageToGallery takes a file, or a folder of files, and passes
 * all their paths to a single scan call.
 */
package cn.privalio.gz.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageUtils {

    /**
     * Has the media scanner index the file, or every file of a directory, so it shows in the
     * gallery.
     */
    public static void notifyImageToGallery(Context context, File file) {
        if (file == null || !file.exists()) return;
        List<String> paths = new ArrayList<>();
        // For a directory only its direct files are scanned; subdirectories are skipped, not
        // walked.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isFile()) paths.add(child.getAbsolutePath());
                }
            }
        } else {
            paths.add(file.getAbsolutePath());
        }
        if (!paths.isEmpty()) {
            // Null MIME types let the scanner infer each type from the file extension; a null
            // callback means the caller gets no notice when scanning ends.
            MediaScannerConnection.scanFile(context, paths.toArray(new String[0]), null, null);
        }
    }

    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        return save(bitmap, file, format, false);
    }

    /**
     * Compresses bitmap into file at full quality, creating the parent directories; recycle frees
     * the bitmap afterwards.
     */
    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
        // A null or already recycled bitmap, or a null file, gives false before any disk access or
        // recycling.
        if (bitmap == null || bitmap.isRecycled() || file == null) return false;
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        boolean ok;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress reports whether it succeeded; the quality of 100 has no effect on lossless
            // PNG.
            ok = bitmap.compress(format, 100, out);
        } catch (IOException e) {
            LogUtils.e("save " + file + ": " + e);
            ok = false;
        }
        // Recycling runs after the stream has closed and whether or not the write worked, so a
        // caller that passes true must not use the bitmap again.
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return ok;
    }
}
