// Stand-in for PictureSelector (com.luck.picture.lib.PictureSelector), written from this app's callers.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Album picking through the system picker (ACTION_GET_CONTENT). The picker's result is read back
 * by obtainMultipleResult: the media passed to selectionMedia first, then the picked images
 * (copied into the app's cache so each has a file path), up to maxSelectNum.
 */
public final class PictureSelector {

    private static PictureSelectionModel sPending;
    private static Context sAppContext;
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType);
    }

    static void pending(PictureSelectionModel model) {
        sPending = model;
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        PictureSelectionModel model = sPending;
        List<LocalMedia> result = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        if (model != null) {
            for (LocalMedia media : model.selectionMedia) {
                result.add(media);
                paths.add(media.getPath());
            }
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        int max = model != null ? model.maxSelectNum : Integer.MAX_VALUE;
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            String type = typeOf(uri);
            if (model != null && !model.gif && "image/gif".equals(type)) {
                continue;
            }
            String path = toFilePath(uri);
            if (path != null && !paths.contains(path)) {
                paths.add(path);
                result.add(new LocalMedia(path, 0L, model != null ? model.mimeType : 1, type != null ? type : "image/jpeg"));
            }
        }
        return result;
    }

    private static String typeOf(Uri uri) {
        try {
            return sAppContext.getContentResolver().getType(uri);
        } catch (RuntimeException e) {
            // a resolver without a provider for the uri (as under Robolectric) throws instead of answering null
            return null;
        }
    }

    /** A file: uri is its path; a content: uri is copied into the cache and that copy's path returned. */
    private static String toFilePath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(sAppContext.getCacheDir(), "picked");
        dir.mkdirs();
        File out = new File(dir, Integer.toHexString(uri.toString().hashCode()) + ".jpg");
        try (InputStream in = sAppContext.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
