/*
 * Opens a local file in another app by choosing a MIME type from the file name's extension and
 * sending an ACTION_VIEW intent. openFile maps the extension to an image, Excel or wildcard type.
 * Each opener gets a shareable URI from getFileUri, which also adds the read-grant flag on newer
 * platforms. It then passes the intent to startActivityIfPossible, which shows a dialog when no
 * app can handle it.
 */
package com.velratix.cardealer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.velratix.cardealer.widget.EcarDialog;

import java.io.File;

public class FileOpenUtil {

    private static final String FILE_TYPE_ANY = "*/*";
    private static final String FILE_TYPE_EXCEL = "application/vnd.ms-excel";
    private static final String FILE_TYPE_IMAGE = "image/*";

    public static void openFile(Context context, String path) {
        openFile(context, new File(path));
    }

    public static void openFile(Context ctx, File fl) {
        String fileName = fl.getName();
        // With no dot, lastIndexOf returns -1, so ext becomes the whole name, while "a.tar.png"
        // gives "png". The match is case-sensitive, so "PHOTO.JPG" falls through to the wildcard
        // type.
        String ext = fileName.substring(fl.getName().lastIndexOf(".") + 1);
        //根据文件后缀进行对应的打开动作
        switch (ext) {
            case "bmp":
            case "gif":
            case "jpg":
            case "png":
                FileOpenUtil.openImage(ctx, fl);
                break;

            case "xls":
            case "xlsx":
                FileOpenUtil.openExcel(ctx, fl);
                break;

            default:
                FileOpenUtil.openUnknownFile(ctx, fl);
                break;
        }
    }

    /**
     * 打开图片文件
     */
    private static void openImage(Context ctx, File fl) {
        Intent intent = new Intent();
        // 设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(getFileUri(ctx, intent, fl), FILE_TYPE_IMAGE);
        startActivityIfPossible(ctx, intent);
    }

    /**
     * 打开excel文件
     */
    private static void openExcel(Context ctx, File fl) {
        Intent intent = new Intent();
        // 设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(getFileUri(ctx, intent, fl), FILE_TYPE_EXCEL);
        startActivityIfPossible(ctx, intent);
    }

    /**
     * 打开未知文件
     */
    private static void openUnknownFile(Context ctx, File fl) {
        Intent intent = new Intent();
        // 设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(getFileUri(ctx, intent, fl), FILE_TYPE_ANY);
        startActivityIfPossible(ctx, intent);
    }

    private static void startActivityIfPossible(Context ctx, Intent intent) {
        // resolveActivity returns null when no installed activity accepts this action, URI and
        // type, so the dialog is shown instead of letting startActivity throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(ctx.getPackageManager()) != null) {
            ctx.startActivity(intent);
        } else {
            //提示没有应用可以打开这个文件
            showNoAppDialog(ctx);
        }
    }

    private static void showNoAppDialog(Context ctx) {
        new EcarDialog(ctx).setTextModel(4369)
                .setTextFirst("当前没有能打开该文件的应用")
                .setBtnModel(13107)
                .setBtnName(new String[]{"确定"})
                .setBtnListener(new EcarDialog.OnClickBtnListener() {
                    @Override
                    public void onClick(EcarDialog dialog, View v) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * This mutates resultIntent, so it must be the same intent that is later started, or the
     * receiving app gets no read permission on the content URI.
     */
    public static Uri getFileUri(Context ctx, Intent resultIntent, File fl) {
        Uri uri;
        // 7.0+ 需要通过 FileProvider 共享文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // configured for this provider authority.
            uri = FileProvider.getUriForFile(ctx, "com.velratix.cardealer.FileProvider", fl);
            resultIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(fl);
        }
        return uri;
    }
}
