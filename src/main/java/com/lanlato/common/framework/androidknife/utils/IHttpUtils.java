/*
 * Declares GET-style requests for a URL that deliver the body as text, a JSON array, a JSON object
 * or a Bitmap through a UiAction.
 */
package com.lanlato.common.framework.androidknife.utils;

import android.graphics.Bitmap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: Http 工具接口，结果在 UI 线程交给 uiAction，失败时为 null
 */
public interface IHttpUtils {

    void sendStringRequest(String url, UiAction<String> uiAction);

    void sendJsonArrayRequest(String url, UiAction<JSONArray> uiAction);

    void sendJsonObjectRequest(String url, UiAction<JSONObject> uiAction);

    /**
     * Decodes the response body as an image instead of text.
     */
    void sendBitmapRequest(String url, UiAction<Bitmap> uiAction);
}
