/*
 * Builds one shared Gson lazily, under the class lock, whose Integer deserializer reads an empty
 * JSON string as 0 instead of failing.
 */
package com.velratix.cardealer.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * gson 注册
 */
public class GsonUtils {

    private static Gson gson = null;

    /**
     * 注册所有自定义类型转换
     */
    public static synchronized Gson getInstance() {

        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(Integer.class, new IntDefault0Adapter())
                    .create();
        }
        return gson;
    }

    /**
     * 自定义空值Integer转换为0
     */
    private static class IntDefault0Adapter implements JsonDeserializer<Integer> {

        @Override
        public Integer deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
            // Example: "" becomes 0, and "12" or 12 becomes 12. A non-numeric string such as "abc"
            // still makes getAsInt throw a NumberFormatException.
            if (json == null || json.getAsString() == null || "".equals(json.getAsString())) {
                return 0;
            }
            return json.getAsInt();
        }
    }
}
