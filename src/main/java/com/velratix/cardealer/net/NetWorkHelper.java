/*
 * Lazily builds the app's single OkHttpClient and wraps a Retrofit around it, exposing the result
 * as an AsyncHttpLink. initHttpHelper must run before getNetApi, which otherwise returns null.
 * Calling initHttpHelper again keeps the client but builds a new Retrofit from the current
 * ApiConstant.getMainUrl() and replaces netApi.
 */
package com.velratix.cardealer.net;

import android.os.Handler;
import android.os.Looper;

import com.velratix.cardealer.application.ApiConstant;
import com.velratix.cardealer.application.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetWorkHelper {

    private static OkHttpClient mOkHttpClient;
    private static AsyncHttpLink netApi;

    // 初始化OkHttpClient
    private static void initOkHttpClient() {
        if (mOkHttpClient == null) {
            synchronized (NetWorkHelper.class) {
                if (mOkHttpClient == null) {
                    try {
                        // Connection failures are not retried; connect, read and write each give
                        // up after 30 seconds; full bodies are logged only when AppConfig.IS_DEBUG
                        // is true.
                        mOkHttpClient = new OkHttpClient.Builder()
                                .retryOnConnectionFailure(false)
                                .addInterceptor(new HttpLoggingInterceptor()
                                        .setLevel(AppConfig.IS_DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                                .connectTimeout(30, TimeUnit.SECONDS)
                                .readTimeout(30, TimeUnit.SECONDS)
                                .writeTimeout(30, TimeUnit.SECONDS)
                                .build();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static void initHttpHelper() {
        initOkHttpClient();
        // Retrofit rejects a base URL whose path does not end in a slash, so getMainUrl() must
        // return one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConstant.getMainUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkHttpClient)
                // Android's default for enqueue callbacks, also where the platform isn't detected as Android.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        netApi = AsyncHttpLink.of(retrofit.create(AsyncHttpLink.Form.class));
    }


    public static AsyncHttpLink getNetApi() {
        return netApi;
    }
}
