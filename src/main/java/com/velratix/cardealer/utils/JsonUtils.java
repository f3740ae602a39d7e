package com.velratix.cardealer.utils;

import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Gson and org.json helpers, all through the shared GsonUtils instance.
 */
public class JsonUtils {

    public static <T> T json2Object(String json, Class<T> clazz) {
        return GsonUtils.getInstance().fromJson(json, clazz);
    }

    public static <T> List<T> json2List(String json, Class<T> clazz) {
        return GsonUtils.getInstance().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static String toJson(Object object) {
        return GsonUtils.getInstance().toJson(object);
    }

    /**
     * The value of key in the JSON object text, as a string; "" when the key is absent or the text
     * is not a JSON object.
     */
    public static String getJSONObjectKeyVal(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }
}
