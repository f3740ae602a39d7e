/*
 * Retrofit service for the province, city and district lists, each decoded into LocationBean
 * items.
 */
package com.velratix.cardealer.net.api;

import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.net.RxHttpResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * getCity sends its argument as provinceId and getArea as cityId; Retrofit names fields by the
 * annotation, not by the Java parameter.
 */
public interface AddressApi {

    /**
     * 获取省
     */
    @POST("Address.getProvince")
    Observable<RxHttpResponse<List<LocationBean>>> getProvince();

    /**
     * 获取市
     */
    @FormUrlEncoded
    @POST("Address.getCity")
    Observable<RxHttpResponse<List<LocationBean>>> getCity(@Field("provinceId") int certeringid);

    /**
     * 获取区
     */
    @FormUrlEncoded
    @POST("Address.getDistrict")
    Observable<RxHttpResponse<List<LocationBean>>> getArea(@Field("cityId") int cityId);

}
