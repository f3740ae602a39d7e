/*
 * Downloads a list of image URLs into a directory, naming each file by the MD5 of its URL plus
 * ".jpg". startDownload creates the directory, makes a single-thread pool, queues one task per URL
 * in list order, then shuts the pool down so queued tasks still run but nothing new is accepted.
 * Each successful download goes through statDownloadNum, which counts completions under a lock and
 * reports each one. When the count reaches the list size, it stops the pool and calls onFinish. An
 * IOException calls onFailed instead, so a list with any failure, or an empty list, never reaches
 * onFinish.
 */
package com.velratix.cardealer.utils;

import android.util.Log;

import cn.privalio.gz.common.utils.Md5Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Description：  根据 url 下载图片
 */
public class DownloadService {

    /**
     * Buffer size for both the network input and the file output streams.
     */
    public static final int IO_BUFFER_SIZE = 8 * 1024;
    private static String CACHE_FILENAME_PREFIX = "cache_";
    /**
     * 单线程的线程池
     */
    private static ExecutorService LIMITED_TASK_EXECUTOR;
    /**
     * 执行下载任务的线程池，与 LIMITED_TASK_EXECUTOR 为同一个
     */
    private static ExecutorService DEFAULT_TASK_EXECUTOR;
    private List<String> listURL;
    private ExecutorService taskExecutor;
    private String downloadPath;
    private static String TAG = "DownloadService";
    private static Object lock = new Object();
    private int size = 0;
    DownloadStateListener listener;

    public DownloadService(String path, List<String> list, DownloadStateListener mListener, String num) {
        downloadPath = path;
        listURL = list;
        listener = mListener;
        CACHE_FILENAME_PREFIX = num + "_";
    }

    /**
     * 开始下载照片
     */
    public void startDownload() {
        File f = new File(downloadPath);
        if (!f.exists()) {
            f.mkdirs();
        }
        //设置线程池
        DEFAULT_TASK_EXECUTOR = LIMITED_TASK_EXECUTOR = taskExecutor = Executors.newFixedThreadPool(1);
        for (int i = 0; i < listURL.size(); i++) {
            try {
                // Copied into a final local so the anonymous Runnable can capture the index.
                final int finalI = i;
                DEFAULT_TASK_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        downloadBitmap(listURL.get(finalI), finalI);
                    }
                });
            } catch (RejectedExecutionException mE) {
                mE.printStackTrace();
                Log.e(TAG, "thread pool rejected error");
                listener.onFailed();
            } catch (Exception e) {
                e.printStackTrace();
                listener.onFailed();
            }
        }
        // shutdown lets the tasks already queued run to completion.
        taskExecutor.shutdown();
        return;
    }

    /**
     * @param urlString  图片地址
     * @param name_keys 暂时没用
     */
    private File downloadBitmap(String urlString, int name_keys) {
        // The same URL always maps to the same file, so downloading it again overwrites it.
        final File file = new File(createFilePath(new File(downloadPath), urlString));
        HttpURLConnection urlConnection = null;
        BufferedOutputStream out = null;
        try {
            final URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();

            InputStream in = new BufferedInputStream(urlConnection.getInputStream(), IO_BUFFER_SIZE);
            out = new BufferedOutputStream(new FileOutputStream(file), IO_BUFFER_SIZE);

            int b;
            // Copies one byte at a time; the buffered streams keep this from hitting the network
            // or disk per byte.
            while ((b = in.read()) != -1) {
                out.write(b);
            }
            statDownloadNum(urlString);
            return file;
        } catch (final IOException e) {
            Log.e(TAG, "download " + urlString + " error");
            // Reported per failing URL, so onFailed can be called more than once in one run.
            listener.onFailed();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (final IOException e) {
                Log.e(TAG, "Error in downloadBitmap - " + e);
            }
        }
        return null;
    }

    /**
     * E.g. cacheDir "/x" gives "/x/" + MD5(url) + ".jpg"; being public and static, callers can
     * compute the same path to find a downloaded file.
     */
    public static String createFilePath(File cacheDir, String url) {
        return cacheDir.getAbsolutePath() + File.separator + Md5Utils.MD5(url)+ ".jpg";
    }

    public interface DownloadStateListener {

        void onOneFinish(String path);

        void onFinish();

        void onFailed();
    }

    /**
     * passedPath is the URL that finished, not the local file path.
     */
    private void statDownloadNum(String passedPath) {
        synchronized (lock) {
            size++;
            listener.onOneFinish(passedPath);
            // Completion is counted against the full list size.
            if (size == listURL.size()) {
                Log.d(TAG, "download finished total " + size);
                taskExecutor.shutdownNow();
                listener.onFinish();
            }
        }
    }

    //关闭下载任务
    public void shutDown() {
        // Stops the pool created by this instance's startDownload. It is null before
        // startDownload.
        if (taskExecutor != null) {
            taskExecutor.shutdownNow();
        }
    }

    public void setDefaultExecutor() {
    }
}
