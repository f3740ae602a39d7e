/*
 * Turns a Retrofit response body into an object of the given type by reading its character stream
 * with gson's adapter for that type. The body is closed on every path, including when parsing
 * throws, and parse errors reach the caller.
 */
package cn.privalio.gz.common.net.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Reads the body as JSON of the given type with gson.
 */
public class CustomerGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    protected Gson gson;
    protected Type type;

    public CustomerGsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T convert(ResponseBody value) throws IOException {
        try {
            // The cast is unchecked; it holds when type is the type Retrofit asked this converter
            // to produce as T.
            return (T) gson.getAdapter(TypeToken.get(type)).read(gson.newJsonReader(value.charStream()));
        } finally {
            value.close();
        }
    }
}
