/*
 * Declares the app's generic form POST calls keyed by a relative URL, in Call and RxJava
 * Observable forms, and adapts a Retrofit-built Form proxy to them. The adapter from of lets
 * callers pass maps with any value type; each call forwards that same map instance, and the cast
 * changes only its static type.
 */
package com.velratix.cardealer.net;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AsyncHttpLink {

    Call<ResponseBody> request(String url, Map<String, ?> map);

    Observable<ResponseBody> observableRequest(String url, Map<String, ?> map);

    /** What Retrofit builds: it takes no wildcard in a field map's value type. */
    interface Form {
        /**
         * {url} is filled from the url argument, and each map entry is sent as one form field.
         */
        @FormUrlEncoded
        @POST("{url}")
        Call<ResponseBody> request(@Path("url") String url, @FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST("{url}")
        Observable<ResponseBody> observableRequest(@Path("url") String url, @FieldMap Map<String, Object> map);
    }

    @SuppressWarnings("unchecked")
    static AsyncHttpLink of(Form form) {
        return new AsyncHttpLink() {
            @Override
            public Call<ResponseBody> request(String url, Map<String, ?> map) {
                return form.request(url, (Map<String, Object>) map);
            }

            @Override
            public Observable<ResponseBody> observableRequest(String url, Map<String, ?> map) {
                return form.observableRequest(url, (Map<String, Object>) map);
            }
        };
    }
}
