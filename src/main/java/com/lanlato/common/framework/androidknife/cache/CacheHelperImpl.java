/*
 * Two-level cache for downloaded strings and bitmaps: each kind has an in-memory LruCache in front
 * of a DiskLruCache under the app cache directory. Every method first turns the caller's key into
 * an MD5 hex string, so both levels share one key, and reads check memory before disk. The
 * constructor opens all four caches, so Constants.getContext() must already return a context when
 * getInstance is first called. Disk writes are flushed after every put.
 */
package com.lanlato.common.framework.androidknife.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.lanlato.common.framework.androidknife.Constants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Scanner;

/**
 * Description: 缓存助手实现类
 */
public class CacheHelperImpl implements ICacheHelper {
    /**
     * Disk limits are in bytes: 10 MiB for bitmaps and 2 MiB for strings.
     */
    private static long DISK_CACHE_SIZE = 10 * 1024 * 1024;
    private static long STRING_DISK_CACHE_SIZE = 2 * 1024 * 1024;

    // 内存中存储图片， Bitmap Cache
    private LruCache<String, Bitmap> bitmapMemoryCache;
    private DiskLruCache bitmapDiskCache;

    // 内存中存储String 响应体数据，用于缓存客户端请求
    private LruCache<String, String> stringMemoryCache;
    private DiskLruCache stringDiskCache;

    /**
     * A missing context makes getDiskCacheDir throw here, during initialisation of Holder, so
     * getInstance fails with an ExceptionInInitializerError.
     */
    private CacheHelperImpl(){
        getBitmapMemoryCache();
        getBitmapDiskCache();
        getStringMemoryCache();
        getStringDiskCache();
    }

    private static class Holder{
        private static CacheHelperImpl cacheHelper = new CacheHelperImpl();
    }

    /**
     * The holder class is initialised on the first call, so the instance is built lazily and only
     * once, even with concurrent callers.
     */
    public static CacheHelperImpl getInstance(){
        return Holder.cacheHelper;
    }

    @Override
    public String getString(String url) {
        // 将Url 转境 DiskKey
        String diskKey = hashKeyForDisk(url);
        // A memory hit returns at once; a disk hit below is returned without being copied into the
        // memory cache.
        String ans = stringMemoryCache.get(diskKey);
        if(ans != null) return ans;

        try {
            DiskLruCache.Snapshot snapShot =  getStringDiskCache().get(diskKey);
            if(snapShot !=  null){
                InputStream is = snapShot.getInputStream(0);
                // The \\A delimiter makes the whole stream one token; an empty stored value yields
                // "" rather than null, which callers can tell apart from a miss.
                Scanner sc = new Scanner(is).useDelimiter("\\A");
                if(sc.hasNext()){
                    ans = sc.next();
                } else{
                    ans = "";
                }
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 缓存中不存在时返回null
        return ans ;
    }

    @Override
    public void addStringToCache(String url, String resultString) {
        String diskKey = hashKeyForDisk(url);
        // An identical value already cached, in memory or on disk, is not written again; any
        // different value overwrites both levels.
        if(getString(url) != null
                && getString(url).equals(resultString)) return;
        stringMemoryCache.put(diskKey, resultString);
        try {
            // Each entry holds one value, written at index 0; when edit returns null the disk
            // write is skipped and only the memory copy changes.
            DiskLruCache.Editor editor = stringDiskCache.edit(diskKey);
            if(editor != null){
                OutputStream os = editor.newOutputStream(0);
                os.write(resultString.getBytes(Charset.forName("UTF-8")));
                editor.commit();
                os.close();
            }
            stringDiskCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Bitmap getBitmap(String itemKey) {
        String diskKey = hashKeyForDisk(itemKey);
        Bitmap ans  =  bitmapMemoryCache.get(diskKey);
        if(ans != null) return ans;
        try {
            DiskLruCache.Snapshot snapshot;
            snapshot = getBitmapDiskCache().get(diskKey);
            if(snapshot != null){
                InputStream is = snapshot.getInputStream(0);
                ans = BitmapFactory.decodeStream(is);
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ans;
    }

    @Override
    public void addBitmapToCache(Bitmap bitmap, String itemKey) {
        String diskKey = hashKeyForDisk(itemKey);
        // Any bitmap already stored under this key, even a different one, makes the call return
        // without replacing it.
        if(getBitmap(itemKey) != null) return;
        bitmapMemoryCache.put(diskKey, bitmap);
        try {
            DiskLruCache.Editor editor = bitmapDiskCache.edit(diskKey);
            if(editor != null){
                OutputStream os = editor.newOutputStream(0);
                // Entries are stored as JPEG at quality 100, so a bitmap read back from disk has
                // no transparency.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.close();
                editor.commit();
            }
            bitmapDiskCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private LruCache<String, Bitmap> getBitmapMemoryCache(){
        if(bitmapMemoryCache != null) return bitmapMemoryCache;
        //  用于设置缓存可以使用的最大内存
        int maxMemory = (int)(Runtime.getRuntime().maxMemory() / 1024);
        // The limit is in KiB, an eighth of the heap: a 256 MiB heap gives 262144 / 8 = 32768 KiB,
        // 32 MiB of bitmaps.
        int cacheSize = maxMemory / 8;
        //  在这个内存大小参数被计算过后，在里面重写一个 SizeOf 的方法， 来覆写计算过程
        bitmapMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Entry size in KiB to match the limit; a 100 x 100 ARGB_8888 bitmap has 40000
                // bytes and counts as 39.
                return value.getByteCount() / 1024;
            }
        };
        return bitmapMemoryCache;
    }

    private LruCache<String, String> getStringMemoryCache(){
        if(stringMemoryCache != null) return stringMemoryCache;
        //  用于设置缓存可以使用的最大内存
        int maxMemory = (int)(Runtime.getRuntime().maxMemory() / 1024);
        // The limit is in KiB, a sixteenth of the heap: with a 256 MiB heap, 16 MiB of strings.
        int cacheSize = maxMemory / 16;
        stringMemoryCache = new LruCache<String, String>(cacheSize) {
            @Override
            protected int sizeOf(String key, String value) {
                // Two bytes per char, in KiB, plus one so that no string counts as 0.
                return value.length() * 2 / 1024 + 1;
            }
        };
        return stringMemoryCache;
    }

    private DiskLruCache getBitmapDiskCache(){
        if(bitmapDiskCache != null) return bitmapDiskCache;

        try {
            File cacheDir = getDiskCacheDir("bitmap");
            if(!cacheDir.exists()) cacheDir.mkdirs();
            // The app version code is passed as the cache version; if open throws, the field stays
            // null and a later call to this getter tries again.
            bitmapDiskCache = DiskLruCache.open(cacheDir, getAppVersion(), 1, DISK_CACHE_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmapDiskCache;
    }

    private DiskLruCache getStringDiskCache(){
        if(stringDiskCache != null) return stringDiskCache;
        try {
            File diskCacheDir = getDiskCacheDir("string");
            if(!diskCacheDir.exists()) diskCacheDir.mkdirs();
            stringDiskCache = DiskLruCache.open(diskCacheDir, getAppVersion(), 1, STRING_DISK_CACHE_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringDiskCache;
    }

    /**
     * Description: 获取磁盘缓存目录
     *
     * @param uniqueName uniqueName
     * @return File
     */
    private File getDiskCacheDir(String uniqueName){
        Context context = Constants.getContext();
        // Without a context no directory can be found, so this fails with an unchecked exception
        // instead of returning a path.
        if(context == null) throw new RuntimeException("Context已被回收!");

        String cachePath = context.getCacheDir().getPath();
        // Each cache gets its own subdirectory, "bitmap" or "string", under the app's internal
        // cache directory.
        return new File(cachePath + File.separator + uniqueName );
    }

    /**
     * Description: 获取程序版本号，每次升级时缓存会清空一次。
     *
     * @return int
     */
    private int getAppVersion(){
        Context context = Constants.getContext();
        if(context == null) throw new RuntimeException("Context 已被回收!!");
        try {
            PackageInfo pi = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Description: 对于键名的处理
     *
     * @param key key
     * @return String
     */
    private String hashKeyForDisk(String key){
        String cacheKey;
        try {
            final MessageDigest mDigest =
                    MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset; MD5 gives 16 bytes, which become a
            // 32-character hex name usable as a file name.
            mDigest.update(key.getBytes());
            cacheKey = bytesToHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 the decimal hashCode is used, which can be negative and can collide
            // between different keys.
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /***
     * Description: 将字节数组转换为16进制数
     *
     * @param bytes bytes
     * @return String
     */
    private String bytesToHexString(byte[] bytes){
        StringBuilder builder = new StringBuilder();
        for (byte aByte : bytes) {
            // Masking with 0xFF maps a negative byte into 0 to 255: byte -1 gives "ff", and byte
            // 10 gives "a", padded below to "0a" so every byte takes two characters.
            String hex = Integer.toHexString(0xFF & aByte);
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString();
    }
}
