/*
 * Exposes UserApi endpoints for account balance and special-offer data as Observables, each
 * composed with RxUtils.httpAsyn2Main and returned for the caller to subscribe; no state is kept
 * here.
 */
package com.velratix.cardealer.modelLayer;

import com.velratix.cardealer.entity.ActivityAndVipBean;
import com.velratix.cardealer.entity.ActivityBean;
import com.velratix.cardealer.entity.Balance;
import com.velratix.cardealer.net.api.ApiManager;
import com.velratix.cardealer.net.api.UserApi;
import com.velratix.cardealer.utils.RxUtils;

import io.reactivex.Observable;

import java.util.List;

public class UserLayer extends ApiLayer<UserApi> {

    public UserLayer() {
        super(ApiManager.userApi());
    }

    /**
     * The balance endpoint yields a list of Balance entries, passed on as parsed.
     */
    public Observable<List<Balance>> getBalance() {
        return getAPI().getBalance()
                .compose(RxUtils.httpAsyn2Main());
    }

    /**
     * 特惠活动
     */
    public Observable<List<ActivityBean>> getSpecialOffer() {
        return getAPI().getSpecialOffer()
                .compose(RxUtils.httpAsyn2Main());
    }

    /**
     * 3.0 特惠活动
     */
    public Observable<ActivityAndVipBean> getSpecialOffer3_0() {
        // Calls a separate endpoint whose response bundles activity and VIP data in one
        // ActivityAndVipBean.
        return getAPI().getSpecialOffer3_0()
                .compose(RxUtils.httpAsyn2Main());
    }


}
