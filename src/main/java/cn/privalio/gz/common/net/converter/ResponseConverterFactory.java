/*
 * Lets a subclass supply Retrofit's response converters: responseBodyConverter passes every type,
 * with its annotations, on to createResponseBodyConverter. The type parameter C fixes which
 * converter class the subclass returns. The gson instance is kept so the subclass can build
 * converters with it.
 */
package cn.privalio.gz.common.net.converter;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory whose response converters come from the subclass's
 * createResponseBodyConverter.
 */
public abstract class ResponseConverterFactory<C extends Converter<ResponseBody, ?>> extends Converter.Factory {

    protected Gson gson;

    public ResponseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // If the subclass returns null, Retrofit moves on to its next converter factory.
        return createResponseBodyConverter(type, annotations, retrofit);
    }

    protected abstract C createResponseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit);
}
