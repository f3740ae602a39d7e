/*
 * Exposes three activity endpoints from the client returned by ApiManager.getActApi(): the home
 * activity list, a paged activity list and a click log for a sign-up. Each is composed with
 * RxUtils.httpAsyn before being returned to the caller.
 */
package com.velratix.cardealer.modelLayer;

import com.velratix.cardealer.entity.ActivityShowEntity;
import com.velratix.cardealer.entity.HomeActivityEntity;
import com.velratix.cardealer.net.api.ActivityShowApi;
import com.velratix.cardealer.net.api.ApiManager;
import com.velratix.cardealer.utils.RxUtils;

import io.reactivex.Observable;

import java.util.List;

public class ActivityShowLayer extends ApiLayer<ActivityShowApi> {
    public ActivityShowLayer() {
        super(ApiManager.getActApi());
    }

    //请求首页活动表
    public Observable<List<HomeActivityEntity>> getHomeShow(){
        return getAPI().getHomeShow().compose(RxUtils.httpAsyn());
    }

    //获取活动列表
    public Observable<ActivityShowEntity> getActivityShowList(int pageSize,int index){
        // Arguments reach the API in this method's own order, pageSize first and index second.
        return getAPI().getActivityShowList(pageSize,index).compose(RxUtils.httpAsyn());
    }

    //活动报名点击
    public Observable<String> callLog(String showId){
        return getAPI().callLog(showId).compose(RxUtils.httpAsyn());
    }

}
