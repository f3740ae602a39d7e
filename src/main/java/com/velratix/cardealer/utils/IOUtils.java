/*
 * Helpers that move bytes between streams, bitmaps and byte arrays. iOToByteArray and
 * inputStreamToByte both drain a stream into memory, the first in 1024-byte blocks and the second
 * one byte at a time. getHtmlByteArray opens an HTTP connection and feeds its body to
 * inputStreamToByte. The bitmap helpers encode to JPEG at quality 100 and can recycle the source.
 * Stream failures are printed and returned as null rather than thrown.
 */
package com.velratix.cardealer.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 流操作工具类
 */

public class IOUtils {

    /**
     * Reads until end of stream and returns every byte. An IOException returns null and discards
     * what was already read. The stream is left open for the caller to close.
     */
    public static byte[] iOToByteArray(InputStream is)
    {

        byte[] buffer = new byte[1024];//1024byte缓冲区

        int len;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();//在内存中创建一个新的字节数组输出流

        try {

            while ((len = is.read(buffer)) != -1)

                bos.write(buffer, 0, len);

            bos.flush();

        } catch (IOException e) {

            e.printStackTrace();

            return null;
        }
        return bos.toByteArray();
    }

    /** 关闭IO流 */
    public static void close(Closeable io) {
        if (io != null) {
            try {
                io.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * After recycle the bitmap can no longer be drawn, so pass needRecycle as true only when the
     * caller has finished with bmp.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param url URL连接
     * @return 返回网站的字节数组
     */
    public static byte[] getHtmlByteArray(final String url) {
        URL htmlUrl = null;
        InputStream inStream = null;
        HttpURLConnection connection = null;
        try {
            htmlUrl = new URL(url);
            connection = (HttpURLConnection) htmlUrl.openConnection();
            // Only a 200 response opens the body. Any other code, or a caught exception, leaves
            // inStream null; inputStreamToByte then fails on it and returns null.
            if(connection.getResponseCode()==200)
            {
                inStream = connection.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            return inputStreamToByte(inStream);
        } finally {
            close(inStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * @param inStream 将输入流转换为byte
     * @return 返回转换后的byte
     */
    public static byte[] inputStreamToByte(InputStream inStream) {

        try{

            ByteArrayOutputStream bOutput = new ByteArrayOutputStream();

            int data = inStream.read();

            while(data!=-1){

                bOutput.write(data);

                data = inStream.read();

            }

            byte[] bt = bOutput.toByteArray();

            bOutput.close();
            return bt;
        }catch(Exception e){

            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the top-left square, with side min(width, height), into an RGB_565 bitmap and encodes
     * it. For an 800x600 bitmap, i and j are 600, so the region 0..600 by 0..600 is kept.
     */
    public static byte[] mbmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        int i;
        int j;
        if (bmp.getHeight() > bmp.getWidth()) {
            i = bmp.getWidth();
            j = bmp.getWidth();
        } else {
            i = bmp.getHeight();
            j = bmp.getHeight();
        }

        Bitmap localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);

        while (true) {
            localCanvas.drawBitmap(bmp, new Rect(0, 0, i, j),
                    new Rect(0, 0, i, j), null);
            // bmp is recycled before encoding when needRecycle is true, so the caller must not use
            // it after this call.
            if (needRecycle)
                bmp.recycle();
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    localByteArrayOutputStream);
            localBitmap.recycle();
            byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
            try {
                localByteArrayOutputStream.close();
                return arrayOfByte;
            } catch (Exception e) {
                i = bmp.getHeight();
                j = bmp.getHeight();
            }
        }
    }

}
