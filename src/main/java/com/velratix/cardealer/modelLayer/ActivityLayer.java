/*
 * Fetches the share configuration and submits a share application through the activity API client.
 * Each call is returned as an Observable composed with an RxUtils transformer.
 */
package com.velratix.cardealer.modelLayer;

import com.velratix.cardealer.entity.ShareUrlEntity;
import com.velratix.cardealer.net.api.ActivityApi;
import com.velratix.cardealer.net.api.ApiManager;
import com.velratix.cardealer.utils.RxUtils;

import io.reactivex.Observable;

public class ActivityLayer extends ApiLayer<ActivityApi> {
    public ActivityLayer() {
        super(ApiManager.activityApi());
    }

    //请求分享配置
    public Observable<ShareUrlEntity> getShareUrl(){
        return getAPI().getShareUrl().compose(RxUtils.httpAsyn2Main());
    }

    //申请分享
    public Observable<String> applyShare(){
        // Unlike getShareUrl, this call is composed with httpAsyn rather than httpAsyn2Main.
        return getAPI().applyShare().compose(RxUtils.httpAsyn());
    }

}
