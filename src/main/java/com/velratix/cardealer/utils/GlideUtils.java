/*
 * Runs three file jobs off the main thread with AsyncTask, each reporting back through a
 * DownListener on the main thread: fetching an image through Glide's disk cache, writing a Bitmap
 * as a JPEG, and copying a file. Every method returns at once. The result arrives later as
 * downComplete(true, path) or, on failure, as downError. A null listener means nothing is
 * reported. Each call starts its own task, so calls share no state.
 */
package com.velratix.cardealer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.velratix.cardealer.listener.DownListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 */
public class GlideUtils {

    /**
     * Resolves url to a local file in Glide's disk cache, downloading it first if needed, and
     * passes that file's path to downComplete. A failure is passed to downError with the original
     * url rather than a path.
     */
    public static void getCacheImgPath(final Context context, final String url, final DownListener downListener) {
        new AsyncTask<String, Void, File>() {
            @Override
            protected File doInBackground(String... params) {
                File cacheFile = null;
                try {
                    // Integer.MIN_VALUE for width and height is Glide's original-size marker, so
                    // the image is cached unscaled. get() blocks until the file is ready, which is
                    // why it runs inside doInBackground and not on the main thread.
                    cacheFile = Glide.with(context).load(url)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including a failed or interrupted download, becomes null,
                    // which onPostExecute turns into downError.
                    return null;
                }
                return cacheFile;
            }

            @Override
            protected void onPostExecute(File file) {
                super.onPostExecute(file);
                // A null file means the download failed; the error is reported here, on the main
                // thread like downComplete, and no completion callback is sent.
                if (file == null) {
                    if (downListener != null) {
                        downListener.downError(url);
                    }
                    return;
                }
                String path = file.getPath();
                if (downListener != null) {
                    downListener.downComplete(true, path);
                }
                Log.e("------------>", "glide 缓存图片：" + path);
            }
        }.execute();
    }

    //新线程保存图片
    public static void saveBitmap(final Bitmap bitmap, final String savePath, final File file, final DownListener listener) {
        // Writes bitmap to file as a JPEG at quality 100, creating the savePath directory first.
        // file is opened exactly as given, so if its parent directory does not exist, opening the
        // stream throws and downError follows.
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                String bitmapFileName = null;
                try {
                    File path = new File(savePath);
                    if (!path.exists()) {
                        // If mkdirs cannot create the directory, the failure shows up when the
                        // stream is opened and is caught below.
                        path.mkdirs();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        // Closing in finally releases the file handle even when compress or flush
                        // throws; that exception still reaches the outer catch and yields null.
                        fileOutputStream.close();
                    }
                    bitmapFileName = file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                return bitmapFileName;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // s is null when doInBackground caught an exception; that is reported here, on the
                // main thread, as downError instead of a completion callback.
                if (listener != null && s != null) {
                    listener.downComplete(true, s);
                } else if (listener != null) {
                    listener.downError(file.getAbsolutePath());
                }
            }
        }.execute();
    }


    //复制文件
    public static void copyFile(final File oldFile, final String savePath, final File newFile, final DownListener listener) {
        // Copies oldFile into newFile, creating savePath first, and reports newFile's absolute
        // path on success or in downError on failure.
        new AsyncTask<Void, Void, String>() {

            FileInputStream fis;
            FileOutputStream fos;

            @Override
            protected String doInBackground(Void... params) {
                File path = new File(savePath);
                if (!path.exists()) {
                    path.mkdirs();
                }
                FileInputStream inStream = null;
                FileOutputStream fs = null;
                try {
                    inStream = new FileInputStream(oldFile);
                    fs = new FileOutputStream(newFile);

                    // A read may return fewer than 1024 bytes, so only byteRead bytes are written
                    // each pass; a 2500-byte file is copied as 1024, 1024 and 452.
                    byte[] buf = new byte[1024];
                    int byteRead;//读取到的字节数

                    //读取文件字节，并写入新文件
                    while ((byteRead = inStream.read(buf)) != -1) {
                        fs.write(buf, 0, byteRead);
                        fs.flush();
                    }
                    // Returning inside try still runs the finally block, so both streams are
                    // closed before the path reaches onPostExecute.
                    return newFile.getAbsolutePath();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Each close has its own try, so an error closing the output still lets the
                    // input be closed.
                    if (fs != null) {
                        try {
                            fs.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (inStream != null) {
                        try {
                            inStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Reached only after a caught FileNotFoundException or IOException; bytes already
                // written to newFile are left in place.
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // s is null after a failed copy; that is reported here, on the main thread, as
                // downError instead of a completion callback.
                if (listener != null && s != null) {
                    listener.downComplete(true, s);
                } else if (listener != null) {
                    listener.downError(newFile.getAbsolutePath());
                }
            }
        }.execute();
    }

}
