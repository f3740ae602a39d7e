/*
 * Fetches URLs with HttpURLConnection GET in background actions started through ThreadUtils and
 * yields strings, parsed JSON or decoded bitmaps for a UiAction. Text and JSON requests go through
 * getStringFromUrl, which tries the CacheHelperImpl string cache before the network. Bitmap
 * requests try the bitmap cache, download on a miss and store whatever decodes.
 * getResponseISFromUrl does the connection work and returns null for no network or any failure, so
 * each background action returns null when nothing could be fetched.
 */
package com.lanlato.common.framework.androidknife.utilsImpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanlato.common.framework.androidknife.AndroidKnife;
import com.lanlato.common.framework.androidknife.Constants;
import com.lanlato.common.framework.androidknife.cache.CacheHelperImpl;
import com.lanlato.common.framework.androidknife.utils.BackgroundAction;
import com.lanlato.common.framework.androidknife.utils.IHttpUtils;
import com.lanlato.common.framework.androidknife.utils.UiAction;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: Http 工具类实现
 */
public class HttpUtils implements IHttpUtils{

    /**
     * Description: 单例模式
     *
     * @return HttpUtils
     */
    public static HttpUtils getInstance(){
        return InstanceHolder.INSTANCE;
    }

    /**
     * 单例类持有者
     */
    private static class InstanceHolder{
        public static HttpUtils INSTANCE = new HttpUtils();
    }

    private HttpUtils(){}

    @Override
    public void sendStringRequest(String myurl, final UiAction<String> uiAction) {
        BackgroundAction<String, String> bgAction = new BackgroundAction<String, String>() {
            @Override
            public String doInBackground(String param) {
                return getStringFromUrl(param);
            }
        };
        AndroidKnife.getThreadUtils().startBackgroundTask(bgAction, uiAction, myurl);
    }

    @Override
    public void sendJsonArrayRequest(String myurl, UiAction<JSONArray> uiAction) {
        BackgroundAction<String, JSONArray> bgAction = new BackgroundAction<String, JSONArray>() {
            @Override
            public JSONArray doInBackground(String param) {
                JSONArray jsonArray = null;
                String res = getStringFromUrl(param);
                // A failed fetch and a body that is not a JSON array both end as null.
                if(res == null) return null;
                try {
                    jsonArray = new JSONArray(res);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonArray;
            }
        };
        AndroidKnife.getThreadUtils().startBackgroundTask(bgAction, uiAction, myurl);
    }

    @Override
    public void sendJsonObjectRequest(String myurl, UiAction<JSONObject> uiAction) {
        BackgroundAction<String, JSONObject> bgAction = new BackgroundAction<String, JSONObject>() {
            @Override
            public JSONObject doInBackground(String param) {
                JSONObject jsonObject = null;
                String res = getStringFromUrl(param);
                // As with arrays, a failed fetch or invalid JSON gives null.
                if(res ==  null) return null;
                try {
                    jsonObject = new JSONObject(res);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonObject;
            }
        };
        AndroidKnife.getThreadUtils().startBackgroundTask(bgAction, uiAction, myurl);
    }

    @Override
    public void sendBitmapRequest(String myUrl, UiAction<Bitmap> uiAction) {
        BackgroundAction<String, Bitmap> bgAction = new BackgroundAction<String, Bitmap>() {
            @Override
            public Bitmap doInBackground(String param) {
                // The URL itself is the cache key, hashed inside CacheHelperImpl.
                Bitmap fromCache = CacheHelperImpl.getInstance().getBitmap(param);
                if(fromCache != null) return fromCache;
                List response =getResponseISFromUrl(param);
                if(response == null) return null;
                // Index 1 of the returned list is the body stream; index 0, the status code, is
                // not used here.
                InputStream is = (InputStream) response.get(1);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // 解码失败时不写入缓存
                if(bitmap != null) {
                    CacheHelperImpl.getInstance().addBitmapToCache(bitmap, param);
                }
                return bitmap;
            }
        };
        AndroidKnife.getThreadUtils().startBackgroundTask(bgAction, uiAction, myUrl);
    }

    /**
     * Description: 返回Url请求的响应InputStream
     *
     * @param myUrl Url
     * @return 返回值
     */
    private List getResponseISFromUrl(String myUrl){
        // 检查网络连接状态， 无网络时返回null
        Context context = Constants.getContext();
        // With no context the connectivity check is skipped and the request is attempted anyway.
        if(context != null){
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // No active network, or one not yet connected, returns null before any connection is
            // opened.
            if(!(networkInfo != null && networkInfo.isConnected())) return null;
        }

        int response = -1;
        InputStream is = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(myUrl);
            connection = (HttpURLConnection) url.openConnection();
            // Timeouts are in milliseconds: 10 s to wait for data and 15 s to connect.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
            // getInputStream throws for an HTTP status of 400 or more, so is stays null and the
            // error branch below runs; other exceptions end the same way.
            response = connection.getResponseCode();
            is = connection.getInputStream();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // On failure the error stream, if any, is closed and the connection released before
        // returning null.
        if(is == null) {
            if(connection != null) {
                InputStream es = connection.getErrorStream();
                if(es != null) {
                    try {
                        es.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                connection.disconnect();
            }
            return null;
        }

        // 返回值是response和InputStream的组合对象
        List ans = new ArrayList(2);
        // The status is autoboxed to an Integer at index 0 and the open stream goes to index 1;
        // the caller owns the stream and must close it.
        ans.add(response);
        ans.add(is);
        return ans;
    }

    /**
     * Description: 这个函数只返回成功请求的ResponseBody 字符串
     * @param myUrl myUrl
     * @return 返回值
     */
    private String getStringFromUrl(String myUrl){
        String fromCache = CacheHelperImpl.getInstance().getString(myUrl);
        // A cached body is returned without touching the network.
        if(fromCache != null) return fromCache;
        List response = this.getResponseISFromUrl(myUrl);
        if(response ==  null) return null;
        InputStream is = (InputStream) response.get(1);

        // The \\A delimiter reads the whole body as one token; an empty body gives "", which
        // unlike null means the request succeeded.
        Scanner sc = new Scanner(is).useDelimiter("\\A");
        //检查content 中是否有数据，如果有就把数据作为一条，存放到字符串里面
        String content = "";
        if (sc.hasNext()) {
            content = sc.next();
        }
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }
}
