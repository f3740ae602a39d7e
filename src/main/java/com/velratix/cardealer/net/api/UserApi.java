package com.velratix.cardealer.net.api;

import com.velratix.cardealer.entity.ActivityAndVipBean;
import com.velratix.cardealer.entity.ActivityBean;
import com.velratix.cardealer.entity.Balance;
import com.velratix.cardealer.net.RxHttpResponse;

import io.reactivex.Observable;

import java.util.List;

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
public interface UserApi {

    /**
     * Users.getActivity 活动列表
     * @return RESULT, ERROR, OBJ_LIST( $objResult['id'], $objResult['name'], $objResult['pic'],$objResult['expiration'],$objResult['href'])
     */
    @POST(value = "Users.getActivity")
    Observable<RxHttpResponse<List<ActivityBean>>> getSpecialOffer();

    /**
     * Users.getActivity3_0 活动列表
     * @return RESULT, ERROR, OBJ( ActivityAndVipBean )
     */
    @POST(value = "Users.getActivity3_0")
    Observable<RxHttpResponse<ActivityAndVipBean>> getSpecialOffer3_0();

    /**
     * 附加服务-> 我的余额
     * @return RESULT, ERROR, OBJ_LIST( $objResult['business_type', 'balance'] )
     */
    @POST(value = "Users.getBalance")
    Observable<RxHttpResponse<List<Balance>>> getBalance();

}
