/*
 * Compresses one image or a list of images with Luban, writing results into a target directory, by
 * default the app's picture directory from AppFileManager. The overloads differ only in whether a
 * directory and a maximum output size are given. Each builds the same chain: load, ignoreBy
 * threshold, optional maxOutputSize, target directory, a filter that drops empty paths, then
 * get(), which compresses on the calling thread. An IOException is printed and null is returned,
 * so callers must handle a null result.
 */
package com.velratix.cardealer.utils;

import android.text.TextUtils;

import cn.privalio.gz.common.utils.AppUtils;

import com.velratix.cardealer.application.AppFileManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

import top.zibin.luban.Luban;

public class PhotoCompressUtil {


    /**
     * MinFileSize is handed to ignoreBy as the size below which Luban leaves an image as it is.
     */
    public static File compress(String src, long MinFileSize) {
        return compress(src, getCompressDir(), MinFileSize);
    }

    public static File compress(String src, String compressDir, long MinFileSize) {
        File result = null;
        try {
            // Only one path is loaded, so only the first file of the returned list is kept.
            result = Luban.with(AppUtils.getApp())
                    .load(src)
                    .ignoreBy(MinFileSize)
                    .setTargetDir(compressDir)
                    .filter(path -> !TextUtils.isEmpty(path))
                    .get()
                    .get(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static File compress(String src, long MinFileSize, long MaxFileSize) {
        return compress(src, getCompressDir(), MinFileSize, MaxFileSize);
    }

    public static File compress(String src, String compressDir, long MinFileSize, long MaxFileSize) {
        File result = null;
        try {
            result = Luban.with(AppUtils.getApp())
                    .load(src)
                    .ignoreBy(MinFileSize)
                    .maxOutputSize(MaxFileSize)
                    .setTargetDir(compressDir)
                    .filter(path -> !TextUtils.isEmpty(path))
                    .get()
                    .get(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    public static List<File> compress(List<String> src, long MinFileSize) {
        List<File> result = null;
        try {
            result = Luban.with(AppUtils.getApp())
                    .load(src)
                    .ignoreBy(MinFileSize)
                    .setTargetDir(getCompressDir())
                    .filter(path -> !TextUtils.isEmpty(path))
                    .get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    public static List<File> compress(List<String> src, long MinFileSize, long MaxFileSize) {
        // Unlike the single-image overload, the directory comes last in this delegation.
        return compress(src, MinFileSize, MaxFileSize, getCompressDir());
    }


    public static List<File> compress(List<String> src, long MinFileSize, long MaxFileSize, String compressDir) {
        List<File> result = null;
        try {
            result = Luban.with(AppUtils.getApp())
                    .load(src)
                    .ignoreBy(MinFileSize)
                    .maxOutputSize(MaxFileSize)
                    .setTargetDir(compressDir)
                    .filter(path -> !TextUtils.isEmpty(path))
                    .get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Default target used by every overload that takes no directory.
     */
    private static String getCompressDir() {
        return AppFileManager.getPictureDir().getAbsolutePath();
    }


}
