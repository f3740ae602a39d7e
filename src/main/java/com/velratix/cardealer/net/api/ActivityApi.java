/*
 * Retrofit service for two share calls that take no arguments; without fields they must stay free
 * of @FormUrlEncoded, which Retrofit rejects when no @Field is present.
 */
package com.velratix.cardealer.net.api;

import com.velratix.cardealer.entity.ShareUrlEntity;
import com.velratix.cardealer.net.RxHttpResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * 关于分享
 */
public interface ActivityApi {

    @POST("ActivityApi.applyShare")
    Observable<RxHttpResponse<String>> applyShare();


    @POST("ActivityApi.getShareUrl")
    Observable<RxHttpResponse<ShareUrlEntity>> getShareUrl();

}
