package cn.privalio.gz.common.net;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The Retrofit that creates every API interface. init must run (in Application.onCreate) before
 * the first create.
 */
public class AppHttpClient {

    private static Retrofit sRetrofit;

    /**
     * @param interceptor      applied to every request
     * @param converterFactory converts every response body
     */
    public static void init(String baseUrl, Interceptor interceptor, Converter.Factory converterFactory) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        sRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static <T> T create(Class<T> service) {
        if (sRetrofit == null) {
            throw new IllegalStateException("AppHttpClient.init has not been called");
        }
        return sRetrofit.create(service);
    }
}
