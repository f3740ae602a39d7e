/*
 * Downloads an image URL into a file on a background AsyncTask and reports the outcome through
 * DownListener on the main thread. It can also make a saved image visible to the media store.
 * loadMap does the blocking work: it returns an existing file's path without using the network, or
 * streams the URL into the file in 1 KB chunks. A partial file is deleted when writing fails.
 * While the public static isError flag is true, every loadMap call reports an error at once.
 */
package com.velratix.cardealer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.listener.DownListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class PicDownLoadUtils {

    /**
     * Shared by all calls and false by default; while true, loadMap reports downError and returns
     * an empty path without opening the URL.
     */
    public static boolean isError;

    /**
     * Creates the path directory first, so downFile should lie inside it. downComplete gets false,
     * with an empty result string, when the download failed.
     */
    public static void downWebPic(final String url, final String path, final File downFile, final DownListener downListener) {
        // doInBackground runs on a worker thread; onPostExecute delivers the result on the main
        // thread.
        new AsyncTask<Object, String, String>() {
            @Override
            protected String doInBackground(Object[] params) {
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // On a failure the listener hears twice: downError from the worker thread inside
                // loadMap, then downComplete(false, "") on the main thread.
                String filePath = loadMap(url, downFile, downListener);
                return filePath;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (downListener != null) {
                    downListener.downComplete(!StringUtils.isEmpty(result), result);
                }
            }
        }.execute();

    }

    /**
     * Returns the file's path on success or when the file already exists, and "" on an empty URL,
     * isError, a null stream or an exception.
     */
    public static String loadMap(String urlpath, File file, DownListener downListener) {
        String filePath = "";

        if (isError) {
            if (downListener != null) {
                downListener.downError(urlpath);
            }
            return filePath;
        }

        try {

            // An empty URL returns "" without calling downError, so the listener sees only
            // downComplete(false).
            if (StringUtils.isEmpty(urlpath)) return filePath;
            // An existing target counts as already downloaded, so repeated calls for the same file
            // fetch it only once.
            if (file.exists()) {
                return file.getPath();
            }
            URL url = new URL(urlpath);
            InputStream in = url.openStream();
            if (in == null) {
                return filePath;
            }
            OutputStream out = null;
            try {
                out = new FileOutputStream(file);

                byte[] b = new byte[1024];
                int end = -1;
                while ((end = in.read(b)) != -1) {
                    out.write(b, 0, end);
                }

                out.flush();
            } catch (IOException e) {
                // Deletes the partial file, then rethrows so the outer catch reports downError and
                // returns "".
                file.delete();
                throw e;
            } finally {
                IOUtils.close(in);
                if (out != null) IOUtils.close(out);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (downListener != null) {
                downListener.downError(urlpath);
            }
            return filePath;
        } catch (IOException e) {
            e.printStackTrace();
            if (downListener != null) {
                downListener.downError(urlpath);
            }
            return filePath;
        }
        if (file != null) {
            filePath = file.getPath();
        }
        return filePath;
    }

    /**
     * 刷新图库
     *
     * @param path 图片存储的路径
     */
    public static void refrushSD(Context context, String path, String fileName) {
        try {
            // From KITKAT on, the image is added to the MediaStore images and a scan of that one
            // file is requested; older versions broadcast a media-mounted event for all of
            // external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), path, fileName, null);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            } else {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
        } catch (FileNotFoundException e) {
            // A FileNotFoundException from insertImage is only printed, and the scan broadcast is
            // then skipped.
            e.printStackTrace();
        }
    }

}
