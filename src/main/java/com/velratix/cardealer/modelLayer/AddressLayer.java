/*
 * Loads the three-level region hierarchy as lists of LocationBean: all provinces, then the cities
 * of one province id, then the areas of one city id. Each level takes the id of its parent, and
 * every call is composed with RxUtils.httpAsyn.
 */
package com.velratix.cardealer.modelLayer;

import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.net.api.AddressApi;
import com.velratix.cardealer.net.api.ApiManager;
import com.velratix.cardealer.utils.RxUtils;

import io.reactivex.Observable;

import java.util.List;

public class AddressLayer extends ApiLayer<AddressApi> {
    public AddressLayer() {
        super(ApiManager.addressApi());
    }

    public Observable<List<LocationBean>> getProvince(){
        return getAPI().getProvince().compose(RxUtils.httpAsyn());
    }

    public Observable<List<LocationBean>> getCity(int provinceId){
        return getAPI().getCity(provinceId).compose(RxUtils.httpAsyn());
    }

    public Observable<List<LocationBean>> getArea(int cityId){
        return getAPI().getArea(cityId).compose(RxUtils.httpAsyn());
    }

}
