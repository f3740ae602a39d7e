package com.velratix.cardealer.net.api;

import com.velratix.cardealer.entity.NewFastHistoryEntity;
import com.velratix.cardealer.net.RxHttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/*
    $rs = array (
        "RESULT" => $resultCode,
        "ERROR" => $errorReason,
        "OBJ" => $object,
        "SIGN" => $sign
    );
    $rs = array (
        "RESULT" => $resultCode,
        "ERROR" => $errorReason,
        "OBJ_LIST" => $object,
        "SIGN" => $sign
    );
 */
public interface ValuationApi {

    /**
     * Valuation.PricingList 获取类型  1—品牌, 2—车系, 3-车型
     */
    @FormUrlEncoded
    @POST("Valuation.PricingList")
    Observable<RxHttpResponse<NewFastHistoryEntity>> pricingList(
           @Field("itype") String itype,
           @Field("pagesize") String pagesize,
           @Field("pagenumber") String pagenumber
    );
}
