/*
 * Builds WeChat share requests for web pages and images and sends them through the WeChat open
 * SDK. It also has helpers that check whether WeChat is installed and turn a file into a content
 * Uri. Web shares scale a thumbnail and send at once. Image shares first save or compress the
 * picture under the share directory, then go through realShareImage, which prefers a file path
 * over a Bitmap and builds its own small compressed thumbnail. Each send creates its own IWXAPI
 * and tags the request with a time-stamped transaction string from buildTransaction. Several paths
 * recycle the Bitmaps passed in, so callers should not draw them afterwards.
 */
package com.velratix.cardealer.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.application.AppFileManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

public class WechatShareUtils {
    @Deprecated
    public static final int FRIEND = 2;

    /**
     * 对话
     */
    public static final int SESSION = SendMessageToWX.Req.WXSceneSession;

    /**
     * 朋友圈
     */
    public static final int TIME_LINE = SendMessageToWX.Req.WXSceneTimeline;

    /**
     * 收藏
     */
    public static final int FAVORITE = SendMessageToWX.Req.WXSceneFavorite;

    /**
     *
     * 最好不要使用，不能区分类型
     */
    @Deprecated
    public static final int WECHAT = 1;

    /**
     * 8 MiB (1024*1024*8 = 8,388,608 bytes), passed as the first size limit to
     * PhotoCompressUtil.compress for full-size share images.
     */
    private static int THRESHOLD = 1024 * 1024 * 8;

    /**
     * 9 MiB (9,437,184 bytes), passed alongside THRESHOLD as the second limit in both shareImag
     * overloads.
     */
    private static int MAX_PHOTO_SIZE = 1024 * 1024 * 9;

    /**
     * 将网页分享到微信
     *
     * @param context 上下文
     * @param scene 区分分享至朋友圈还是微信好友
     * @param thumbPath 缩略图路径
     * @param thumbWidth 缩略图宽
     * @param thumbHeight 缩略图高
     * @param url url
     * @param title 标题
     * @param description 描述
     * @return 是否请求发送成功
     */
    public static boolean shareWebToWechat(Context context, int scene, String thumbPath, int thumbWidth, int thumbHeight, String url,
                                           String title, String description) {
        // A new IWXAPI is built on each call with the app id string, and the finished request is
        // sent through it at the end.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXWebpageObject webParams = new WXWebpageObject();
        webParams.webpageUrl = url;
        WXMediaMessage params = new WXMediaMessage(webParams);
        params.title = title;
        params.description = description;
        // If thumbPath can't be decoded, bmp is null and the page is still shared, only without
        // thumbData.
        Bitmap bmp = BitmapFactory.decodeFile(thumbPath);
        if (bmp != null) {
            // Scaling does not keep the aspect ratio: a 400x300 source with 150x150 thumb sizes
            // becomes a 150x150 image. The source is recycled right after because only the scaled
            // copy is used.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, thumbWidth, thumbHeight, true);
            bmp.recycle();
            // This uses the IOUtils helper, not this class's private bmpToByteArray.
            params.thumbData = IOUtils.bmpToByteArray(thumbBmp, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // "webpage" followed by the current time in milliseconds, so each request carries its own
        // transaction string.
        req.transaction = buildTransaction("webpage");
        req.message = params;
        req.scene = scene;
        // The SDK's sendReq result is returned to the caller unchanged.
        return api.sendReq(req);
    }


    /**
     * 将网页分享到微信
     *
     * @param context 上下文
     * @param scene 区分分享至朋友圈还是微信好友
     * @param thumbBitmap 缩略图
     * @param thumbWidth 缩略图宽
     * @param thumbHeight 缩略图高
     * @param url url
     * @param title 标题
     * @param description 描述
     * @return 是否请求发送成功
     */
    public static boolean shareWebToWechat(Context context, int scene, Bitmap thumbBitmap, int thumbWidth, int thumbHeight, String url,
                                           String title, String description) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXWebpageObject webParams = new WXWebpageObject();
        webParams.webpageUrl = url;
        WXMediaMessage params = new WXMediaMessage(webParams);
        params.title = title;
        params.description = description;
        // thumbBitmap is scaled and then recycled, so the caller must not draw it after this
        // returns.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumbBitmap, thumbWidth, thumbHeight, true);
        thumbBitmap.recycle();
        params.thumbData = IOUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = params;
        req.scene = scene;
        return api.sendReq(req);
    }

    /**
     * 图片分享至微信
     *
     * @param context 调用的上下文
     * @param bmp 图片
     * @param thumbWidth 缩略图宽
     * @param thumbHeight 缩略图高
     */
    public static boolean shareImag(final Context context, final Bitmap bmp, int thumbWidth, int thumbHeight, int scene) {

        // The file name carries the current millisecond time, so repeated shares write separate
        // files.
        File savePathFile = new File(AppFileManager.getSharePictureDir(), "share_" + System.currentTimeMillis() + ".jpg");
        // If saving fails, the method skips compression and sends the in-memory Bitmap at the end.
        if (cn.privalio.gz.common.utils.ImageUtils.save(bmp, savePathFile, Bitmap.CompressFormat.JPEG)) {
            cn.privalio.gz.common.utils.ImageUtils.notifyImageToGallery(context, savePathFile);
            // The saved JPEG is compressed with the 8 MiB and 9 MiB limits. A null result makes
            // the share fall back to the Bitmap instead of a file.
            File compressFile = PhotoCompressUtil.compress(savePathFile.getAbsolutePath(), THRESHOLD, MAX_PHOTO_SIZE);
            if (compressFile != null) {
                cn.privalio.gz.common.utils.ImageUtils.notifyImageToGallery(context, compressFile);
                LogUtils.v("压缩图片成功:" + compressFile.length() / 1024f / 1024f + "Mb " + compressFile.getAbsolutePath());
                // A path with a null bmp makes realShareImage send the file. The caller's bmp is
                // not recycled on this branch.
                return realShareImage(context, thumbWidth, thumbHeight, scene, null,compressFile.getAbsolutePath());
            } else {
                cn.privalio.gz.common.utils.ImageUtils.notifyImageToGallery(context, savePathFile);
                return realShareImage(context, thumbWidth, thumbHeight, scene, bmp, null);
            }
        }

        // Reached only when the JPEG save failed.
        return realShareImage(context, thumbWidth, thumbHeight, scene, bmp, null);
    }

    /**
     * 图片分享至微信，文件不存在时会显示Toast提示
     *
     * @param context 调用的上下文
     * @param path 图片路径
     * @param thumbWidth 缩略图宽
     * @param thumbHeight 缩略图高
     */
    public static boolean shareImag(final Context context, final String path, int thumbWidth, int thumbHeight, int scene) {

        File imgFile = new File(path);
        // A missing file shows a long Toast with the path and returns false without contacting
        // WeChat.
        if(!imgFile.exists()){
            Toast.makeText(context, "文件不存在 path = "+path, Toast.LENGTH_LONG).show();
            return false;
        }
        // compress may return null, and then the original path is shared as it is.
        File compressFile = PhotoCompressUtil.compress(path, THRESHOLD, MAX_PHOTO_SIZE);
        if (compressFile != null) {
            LogUtils.v("压缩图片成功:" + compressFile.length() / 1024f / 1024f + "Mb " + compressFile.getAbsolutePath());
        }
        // Only the original file is announced to the gallery here, not the compressed copy.
        cn.privalio.gz.common.utils.ImageUtils.notifyImageToGallery(context, imgFile);
        return realShareImage(context, thumbWidth, thumbHeight, scene, null,compressFile != null ? compressFile.getAbsolutePath(): path);
    }


    /**
     * 图片分享到微信，优先使用文件路径，因为压缩的是文件路径下的图片
     *
     * @param bmp      目标分享图
     * @param path     分享图路径
     * @param thumbWidth 缩略图宽
     * @param thumbHeight 缩略图高
     * @param scene    分享场景
     * @return 是否请求发送成功
     */
    private static boolean realShareImage( Context context, int thumbWidth, int thumbHeight, int scene, Bitmap bmp, String path) {
        WXImageObject mediaObj;
        Bitmap bmpLab;
        // A non-empty path wins over bmp, because the path points at the compressed file.
        // Otherwise the Bitmap is used.
        if (!StringUtils.isEmpty(path)) {
            mediaObj = new WXImageObject();
            // WeChat gets the image by its path. The Bitmap decoded here only feeds the thumbnail.
            mediaObj.setImagePath(path);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            bmpLab = Bitmap.createScaledBitmap(bitmap, thumbWidth, thumbHeight, true);
        } else if (bmp != null) {
            mediaObj = new WXImageObject(bmp);
            // The thumbnail is scaled from bmp before bmp is recycled on the next line.
            bmpLab = Bitmap.createScaledBitmap(bmp, thumbWidth, thumbHeight, true);
            bmp.recycle();
        }else{
            // With neither a path nor a Bitmap, nothing is sent and false is returned.
            return false;
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = mediaObj;
        //缩略图的问题
        File thumbFile = new File(AppFileManager.getSharePictureDir(), System.currentTimeMillis()+".jpg");
        // thumbBitmap starts as the scaled image, so a failed save or compression still leaves a
        // thumbnail to send.
        Bitmap thumbBitmap = bmpLab;
        // The scaled thumbnail is written to a time-named JPEG because PhotoCompressUtil works on
        // file paths.
        if(cn.privalio.gz.common.utils.ImageUtils.save(bmpLab, thumbFile, Bitmap.CompressFormat.JPEG,true)){
            // Both limits are 32 KiB (32,768 bytes). On success the compressed file is decoded
            // back and replaces the scaled Bitmap.
            File compressFile = PhotoCompressUtil.compress(thumbFile.getAbsolutePath(), 1024 * 32, 1024 * 32);
            if(compressFile !=null){
                LogUtils.v("缩略图压缩尺寸到:"+compressFile.length()/1024f);
                thumbBitmap  = BitmapFactory.decodeFile(compressFile.getAbsolutePath());
            }

        }
        // thumbBitmap is recycled inside bmpToByteArray once its bytes are taken.
        msg.thumbData = bmpToByteArray(thumbBitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "img" followed by the current time in milliseconds.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        return api.sendReq(req);
    }

    /**
     * bmp类型转为byte类型
     *
     * @param needRecycle 是否需要释放bmp
     */
    private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 90 does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 90, output);
        // Recycling comes only after compress has written every byte to the stream. Recycling
        // first would leave compress a recycled bitmap.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, and the catch only prints the trace.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String buildTransaction(final String type) {
        // The current time in milliseconds is put after type, so "img" gives "img" followed by the
        // digits and a null type gives only the digits. Two calls with the same type in the same
        // millisecond return the same string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 判断是否安装了微信客户端
     *
     * @param context 上下文
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Scans every installed package for the WeChat package name and returns true on the first
        // match. It returns false when the list is null or holds no match.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 兼容微信图片保存到本地
     *
     * @param context 上下文
     * @param imageFile 文件
     * @return Uri
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks up the image's MediaStore row by matching its absolute path against the DATA
        // column, fetching only _ID.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        Uri baseUri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                // The row id is appended to the external images Uri, giving a content Uri that
                // ends in that id.
                baseUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
            }
            // The cursor is closed whether or not a row matched.
            cursor.close();
        }
        // If there is no existing row, one is inserted (below Android 10). insert can return null, so this method may
        // return null.
        if (baseUri == null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // Android 10+ refuses a DATA path on insert: the file is shared through the app's FileProvider.
            return androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", imageFile);
        }
        if (baseUri == null) {
            // 如果图片不在手机的共享图片数据库，就先把它插入。
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            baseUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return baseUri;
    }
}
