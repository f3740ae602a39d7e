/*
 * Retrofit service that uploads an image as a raw request body to the OCR endpoints, sending the
 * token and, for the licence call, the picture type as HTTP headers.
 */
package com.velratix.cardealer.net.api;

import com.velratix.cardealer.entity.DrivingLicenseEntity;
import com.velratix.cardealer.net.RxHttpResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ORCApi {

    /**
     * 识别行驶证
     *
     * @param token           用户token
     * @param picType         照片类型
     * @param requestBodyList 请求正文
     */
    @POST("OCR.getLicenseData")
    Observable<RxHttpResponse<DrivingLicenseEntity>> discernDrivingLicense(
            @Header("token") String token,
            @Header("itype") int picType,
            @Body RequestBody requestBodyList
    );

    /**
     * 行驶证上VIN的识别
     *
     * @param token 用户token
     * @param image 带VIN码行驶证图片的二进制数据
     */
    @POST("OCR.getVinData")
    Observable<RxHttpResponse<String>> getVinData(@Header("token") String token, @Body RequestBody image);

}
