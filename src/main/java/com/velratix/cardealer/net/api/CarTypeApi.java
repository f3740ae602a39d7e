/*
 * Retrofit service with three POSTs that take no arguments: CarType.getJSON and its no-token
 * variant both decode to a list of ProvinceEntity, and getPreciseEnum decodes to PreciseEnumInfo.
 */
package com.velratix.cardealer.net.api;

import com.velratix.cardealer.entity.PreciseEnumInfo;
import com.velratix.cardealer.entity.ProvinceEntity;
import com.velratix.cardealer.net.RxHttpResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

public interface CarTypeApi {

    @POST("CarType.getJSON")
    Observable<RxHttpResponse<List<ProvinceEntity>>> getProvinceList();

    /**
     * 无token
     */
    @POST("CarType.getJSONNoToken")
    Observable<RxHttpResponse<List<ProvinceEntity>>> getProvinceListNoToken();


    @POST("CarType.getPreciseEnum")
    Observable<RxHttpResponse<PreciseEnumInfo>> getPreciseEnumInfo();

}
