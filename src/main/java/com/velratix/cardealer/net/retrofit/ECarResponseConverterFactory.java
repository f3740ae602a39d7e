/*
 * Builds Retrofit body converters that read the whole response as text, log it, and parse it twice
 * with the factory's Gson. The first parse reads the common RxHttpResponse envelope to check the
 * result code. The second parse produces the type the call asked for. Any code other than 1 is
 * thrown as an APIErrorException carrying the server message and code, so callers only receive
 * successful bodies.
 */
package com.velratix.cardealer.net.retrofit;

import cn.privalio.gz.common.net.ExceptionHandler;
import cn.privalio.gz.common.net.converter.CustomerGsonResponseBodyConverter;
import cn.privalio.gz.common.net.converter.ResponseConverterFactory;
import cn.privalio.gz.common.utils.LogUtils;

import com.google.gson.Gson;
import com.velratix.cardealer.net.RxHttpResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class ECarResponseConverterFactory extends ResponseConverterFactory<ECarResponseConverterFactory.ECarGsonResponseBodyConverter<?>> {

    public ECarResponseConverterFactory(Gson gson) {
        super(gson);
    }

    @Override
    protected ECarGsonResponseBodyConverter<?> createResponseBodyConverter(Type type, Annotation[] annotation, Retrofit retrofit) {
        // Each converter shares the factory's Gson and keeps the target type for the second parse.
        return new ECarGsonResponseBodyConverter<>(gson, type);
    }

    public static class ECarGsonResponseBodyConverter<T> extends CustomerGsonResponseBodyConverter<T> {

        public ECarGsonResponseBodyConverter(Gson gson, Type type) {
            super(gson, type);
        }

        @Override
        public T convert(ResponseBody value) throws IOException {

            // The body stream can be read only once, so the text is kept and reused for both
            // parses.
            String jsonString = value.string();

            LogUtils.json(jsonString);

            //统一处理异常信息 成功与否
            RxHttpResponse response = gson.fromJson(jsonString, RxHttpResponse.class);
            // 1 is the only code treated as success.
            if (response.getCode() != 1) {
                throw new ExceptionHandler.APIErrorException(response.getMessage(), response.getCode());
            }
            return gson.fromJson(jsonString, type);
        }
    }

}
