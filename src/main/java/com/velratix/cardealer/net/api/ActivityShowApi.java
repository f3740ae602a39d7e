/*
 * Retrofit service for the home and paged activity displays and for logging a click, each reply
 * wrapped in RxHttpResponse.
 */
package com.velratix.cardealer.net.api;

import com.velratix.cardealer.entity.ActivityShowEntity;
import com.velratix.cardealer.entity.HomeActivityEntity;
import com.velratix.cardealer.net.RxHttpResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ActivityShowApi {

    @POST("ActivityShow.getHomeShow2_5")
    Observable<RxHttpResponse<List<HomeActivityEntity>>> getHomeShow();

    /**
     * Both paging ints go out as decimal text under the names pagenumber and pagesizeint.
     */
    @FormUrlEncoded
    @POST("ActivityShow.getActivityShowList2_5")
    Observable<RxHttpResponse<ActivityShowEntity>> getActivityShowList(@Field("pagenumber") int pagenumber, @Field("pagesizeint") int pagesizeint);

    /**
     * 记录点击
     */
    @FormUrlEncoded
    @POST("ActivityShow.writeCallLog")
    Observable<RxHttpResponse<String>> callLog(@Field("atvtid") String atvt_id);

}
