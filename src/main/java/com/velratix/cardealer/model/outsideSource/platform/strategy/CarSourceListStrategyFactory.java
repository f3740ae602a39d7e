/*
 * Integer constants for car-list kinds, plus the Strategy interface that each row renderer
 * implements. convert binds one PlatformNewCar into a view holder, and getItemId gives its layout
 * resource.
 */
package com.velratix.cardealer.model.outsideSource.platform.strategy;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.entity.PlatformNewCar;

public class CarSourceListStrategyFactory {
    public static final int TYPE_PLATFORM_CAR = 0;    //平台车源
    public static final int TYPE_SAME_SOURCE = 1;
    public static final int TYPE_CAR_DEALER = 2;
    public static final int TYPE_SHOWING_LIST = 4;

    public interface Strategy{
        int FILTER_ADDRESS = 0;//地址筛选
        int FILTER_BRAND = 1;//品牌筛选
        int FILTER_PRICE = 2;//价格筛选
        int FILTER_YEAR = 3;//出厂年份
        int FILTER_FIER = 4;//更多筛选
        void convert(BaseViewHolder helper, PlatformNewCar item);
        int getItemId();
    }
}
