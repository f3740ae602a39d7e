package com.velratix.cardealer.application;

import android.content.Context;

import com.velratix.cardealer.manager.AppManager;

import java.io.File;

/**
 * The app's directories, all under its own external files dir (internal files dir when there is no
 * external storage). Each getter creates its directory.
 */
public class AppFileManager {

    /**
     * Share pictures, downloads and photo temp files older than this are removed by clearOverFile.
     */
    private static final long OVER_TIME = 7L * 24 * 60 * 60 * 1000;

    private static File getRootDir() {
        Context context = AppManager.getApplication();
        File root = context.getExternalFilesDir(null);
        return root != null ? root : context.getFilesDir();
    }

    private static File getDir(String name) {
        File dir = new File(getRootDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getPictureDir() {
        return getDir("picture");
    }

    public static File getSharePictureDir() {
        return getDir("share");
    }

    public static File getDownFileDir() {
        return getDir("download");
    }

    /**
     * Photos and videos of a car order (see AppConfig.getFilePathNotTemp).
     */
    static File getCarFileDir(String gid) {
        return getDir("car" + File.separator + gid);
    }

    /**
     * Shots being taken, before they are kept (see AppConfig.getFilePathTemp).
     */
    static File getTempDir() {
        return getDir("temp");
    }

    static File getLogDir() {
        return getDir("log");
    }

    /**
     * Deletes the share pictures, downloads and temp files that are older than OVER_TIME.
     */
    public static void clearOverFile() {
        long limit = System.currentTimeMillis() - OVER_TIME;
        clearOver(getSharePictureDir(), limit);
        clearOver(getDownFileDir(), limit);
        clearOver(getTempDir(), limit);
    }

    private static void clearOver(File dir, long limit) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearOver(file, limit);
            } else if (file.lastModified() < limit) {
                file.delete();
            }
        }
    }
}
