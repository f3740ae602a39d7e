/*
 * Bitmap helpers for shrinking, saving and decoding images. compressImage re-encodes a file as
 * JPEG, lowering quality in steps until it fits a megabyte limit. It writes a .tmp sibling and
 * renames it over the original. data2file saves a Bitmap as a quality-90 JPEG, creating parent
 * folders. ioToByteArray reads a stream fully into memory, and compressBitmap decodes those bytes
 * with a sample size picked from a caller-given size.
 */
package com.velratix.cardealer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PictureUtils {

    /**
     * @param param 需要压缩的图片路径
     * @return 是否写入成功
     */
    public static boolean compressImage(String param, int maxPictureSize) {
        String filePath = param;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        File oldfile = new File(filePath);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // The first attempt is quality 100; the loop then tries 95, 90 and so on.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        int options = 95;
        // maxPictureSize is in megabytes: 2 gives 2*1024*1024 = 2097152 bytes. Tracing the loop,
        // quality 10 lowers options to 5, then quality 5 is encoded and the loop breaks, so 5 is
        // the floor even if the result is still too big.
        while (outStream.toByteArray().length > maxPictureSize * 1024 * 1024) {
            outStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, outStream);
            if (options > 5) {
                options -= 5;
            } else {
                break;
            }
        }
        // Writing to a temp file first leaves the original untouched if the write fails; the temp
        // file is deleted in that case.
        File tmpfile = new File(filePath + ".tmp");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tmpfile));
            try {
                outStream.writeTo(bos);
                bos.flush();
            } finally {
                bos.close();
            }
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            tmpfile.delete();
            return false;
        }
        //--------------删除老文件----------
        if (oldfile.exists()) {
            oldfile.delete();
        }
        //--------------删除老文件-----------
        return tmpfile.renameTo(oldfile);
    }



    /**
     * 把Bitmap保存为一个文件
     */
    public static boolean data2file(Bitmap b, String path) {
        boolean saveok = true;
        try {
            FileOutputStream out;
            File _file = new File(path);
            // Missing parent folders are created, so the path may point into a new directory.
            if (!_file.getParentFile().exists()) _file.getParentFile().mkdirs();
            out = new FileOutputStream(_file);
            try {
                BufferedOutputStream bos = new BufferedOutputStream(out);
                b.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
                bos.close();
                out.close();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            saveok = false;
        }
        System.gc();
        return saveok;
    }


    /**
     * 将输入流转换为byte数组
     *
     * @param inputStream 要转换的流
     * @return 转换后的byte数组
     */
    public static byte[] ioToByteArray(InputStream inputStream) {
        byte[] bytes = new byte[1024];
        int len = 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            while ((len = inputStream.read(bytes)) != -1) {
                out.write(bytes, 0, len);
            }
            out.flush();
            bytes = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // Returns null on a read or close failure; the caller's input stream is left open
            // either way.
            return null;
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bytes;
    }

    /**
     * 按比例缩放图片
     *
     * @return 新的bitmap
     */
    public static Bitmap compressBitmap(byte[] ioToByteArray, double paramFileSize) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opts.inJustDecodeBounds = false;
        double mFileSize = paramFileSize;
        // Size picks inSampleSize: above 0.3 and below 1.5 gives 2; 3 or more gives 8; above 1.5
        // and below 3 gives 6; 0.3 or less, or exactly 1.5, keeps full size. The decoder rounds a
        // sample size down to a power of two, so 6 acts as 4: a 4000x3000 image decodes to
        // 1000x750.
        if (mFileSize > 0.3 && mFileSize < 1.5) {
            opts.inSampleSize = 2;
        } else if (mFileSize >= 3) {
            opts.inSampleSize = 8;
        } else if (mFileSize > 1.5) {
            opts.inSampleSize = 6;
        }
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        Bitmap bitmap = null;
        if (ioToByteArray != null) {
            // Null input gives null, and bytes that are not a decodable image also yield null.
            bitmap = BitmapFactory.decodeByteArray(ioToByteArray, 0, ioToByteArray.length, opts);// 内部通过像素调整
        }
        return bitmap;
    }

}
