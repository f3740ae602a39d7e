/*
 * Exposes the ValuationApi valuation-list endpoint as an Observable composed with
 * RxUtils.httpAsyn2Main.
 */
package com.velratix.cardealer.modelLayer;

import com.velratix.cardealer.entity.NewFastHistoryEntity;
import com.velratix.cardealer.net.api.ApiManager;
import com.velratix.cardealer.net.api.ValuationApi;
import com.velratix.cardealer.utils.RxUtils;

import io.reactivex.Observable;

/**
 * 估车业务层
 */

public class ValuationLayer extends ApiLayer<ValuationApi> {

    public ValuationLayer() {
        super(ApiManager.valuationApi());
    }



    /**
     * 估车列表
     */
    public Observable<NewFastHistoryEntity> pricingList(String itype, String index, String pageSize) {
        // All three arguments, the page index and page size included, are sent as strings.
        return getAPI().pricingList(itype, index, pageSize)
                .compose(RxUtils.httpAsyn2Main());
    }

}
