package com.velratix.cardealer.net;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Generic form POST. The path is resolved against the base URL, and each map entry becomes a form
 * field.
 */
public interface AsyncHttpLink {

    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseBody> request(@Path("url") String url,
                               @FieldMap Map<String, ?> map);


    /**
     * The same request as an RxJava Observable, for use with ApiObserver.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ResponseBody> observableRequest(@Path("url") String url,
                               @FieldMap Map<String, ?> map);
}
