// Stand-in for Luban (top.zibin.luban.Luban), the image compressor, written from this app's callers.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Compresses images to JPEG files in the target dir. A file of at most ignoreBy KB, or whose path
 * the filter rejects, is returned as it is. Others are decoded at most 1280 px on the short side
 * (2560 on the long) and written at quality 80, lowered step by step while the file would exceed
 * maxOutputSize KB.
 */
public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public interface CompressionPredicate {
        boolean apply(String path);
    }

    public static class Builder {

        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private long ignoreByKb = 100;
        private long maxOutputKb;
        private String targetDir;
        private CompressionPredicate filter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder ignoreBy(long sizeKb) {
            ignoreByKb = sizeKb;
            return this;
        }

        public Builder maxOutputSize(long sizeKb) {
            maxOutputKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            filter = predicate;
            return this;
        }

        public List<File> get() throws IOException {
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            List<File> result = new ArrayList<>();
            for (String path : paths) {
                File source = new File(path);
                if ((filter != null && !filter.apply(path)) || source.length() <= ignoreByKb * 1024) {
                    result.add(source);
                } else {
                    result.add(compress(source, dir));
                }
            }
            return Collections.unmodifiableList(result);
        }

        /**
         * The sample-size loop and the quality steps from 80 down to 10 are this stub's own rule,
         * not Luban's size calculation, so the output dimensions and file sizes can differ from
         * what the library would produce.
         */
        private File compress(File source, File dir) throws IOException {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), opts);
            if (opts.outWidth <= 0 || opts.outHeight <= 0) {
                throw new IOException("not an image: " + source);
            }
            int sample = 1;
            while (Math.min(opts.outWidth, opts.outHeight) / (sample * 2) >= 1280
                    || Math.max(opts.outWidth, opts.outHeight) / sample > 2560) {
                sample *= 2;
            }
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), opts);
            if (bitmap == null) {
                throw new IOException("cannot decode " + source);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int quality = 80;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            while (maxOutputKb > 0 && bytes.size() > maxOutputKb * 1024 && quality > 10) {
                quality -= 10;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            bitmap.recycle();
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bytes.writeTo(os);
            }
            return out;
        }
    }
}
