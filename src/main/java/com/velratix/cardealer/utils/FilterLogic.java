/*
 * Applies list selections and location data to a platform car-source filter, changing the passed
 * filter in place. select2Filter toggles a picked entry and copies its id and title into the
 * filter fields chosen by the entry's type. onSetterFilterTypeOfSameCar fills in the province and
 * city when no location id is set. onSameCarListRespond copies the location returned with a
 * same-car list back into the filter.
 */
package com.velratix.cardealer.utils;

import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.amap.api.location.AMapLocation;
import com.velratix.cardealer.entity.SameCarSourceListEntity;
import com.velratix.cardealer.model.outsideSource.platform.IPlatformCarSourceContract;
import com.velratix.cardealer.widget.pop.ListSelectPw;

/**
 *
 * this is the logic of filter select .
 */

public class FilterLogic {

    public static void select2Filter(ListSelectPw.ISelectEntity next, IPlatformCarSourceContract.Filter filter) {
        int type = next.getType();
        // The toggle happens before the switch, so the location and brand cases read the new
        // state, and deselecting clears only the id, leaving earlier names in the filter. Types 0,
        // 1, 4 and 5 write their values whether the entry was selected or deselected. Any other
        // type only toggles.
        next.setSelect(!next.isSelect());
        switch (type) {
            case 0: {
                //价格
                filter.setPriceId(next.getId());
                filter.setPriceName(next.getTitle());
            }
            break;
            case 1: {
                //车龄 年份
                filter.setYearId(next.getId());
                filter.setYearName(next.getTitle());
            }
            break;
            case 2: {
                //位置
                ListSelectPw.LocationSelectImpl selectLocation = (ListSelectPw.LocationSelectImpl) next;
                if (!selectLocation.isSelect()) {
                    filter.setLocateId(0);
                } else {
                    filter.setLocateId(selectLocation.getId());
                    filter.setCityName(selectLocation.getCity());
                    filter.setProvinceName(selectLocation.getProvince());
                }

            }
            break;
            case 3: {
                //品牌
                if (!next.isSelect()) {
                    // A deselected brand is stored as -1, unlike a deselected location, which
                    // becomes 0.
                    filter.setBrandId(-1);
                } else {
                    filter.setBrandId(next.getId());
                    filter.setBrandName(next.getTitle());
                }
            }
            break;
            case 4: {
                //标签
                filter.setTagId(next.getId());
                filter.setTagName(next.getTitle());
            }
            break;
            case 5: {
                //搜索 (车号)
                filter.setCarNumber(next.getTitle());
            }
            break;
        }
    }


    /**
     * 查同款车：未选位置时按定位信息初始化省市，无定位时默认广州市
     *
     * @param filter
     * @param location
     */
    public static void onSetterFilterTypeOfSameCar(IPlatformCarSourceContract.Filter filter, AMapLocation location) {
        // A nonzero location id leaves the filter untouched.
        if (filter.getLocateId() == 0) {
            if (location != null) {
                //定位信息
                try {
                    LogUtils.v("城市:" + location.getCity());
                    LogUtils.v("省:" + location.getProvince());
                    filter.setLocateId(0);
                    if (StringUtils.isEmpty(location.getCity()) || StringUtils.isEmpty(location.getProvince())) {
                        LogUtils.v("默认省市");
                        filter.setCityName("广州市");
                        filter.setProvinceName("广东省");
                    } else {
                        LogUtils.v("正确省市");
                        filter.setCityName(location.getCity());
                        filter.setProvinceName(location.getProvince());
                    }
                } catch (Exception e) {
                    // Any exception while reading the location falls back to the same default
                    // province and city used when there is no location.
                    e.printStackTrace();
                    filter.setLocateId(0);
                    filter.setCityName("广州市");
                    filter.setProvinceName("广东省");
                }
            } else {
                //默认设置为广州市
                filter.setLocateId(0);
                filter.setCityName("广州市");
                filter.setProvinceName("广东省");
            }
        }
    }

    public static void onSameCarListRespond(IPlatformCarSourceContract.Filter filter, SameCarSourceListEntity dataBean) {
        filter.setLocateId(dataBean.getLocatId());

        // An isCityId of 0 writes the name as the city; any other value writes it as the province.
        // The other name keeps whatever value it had.
        if(dataBean.getIsCityId()==0){
            filter.setCityName(dataBean.getLocatName());
        }else {
            filter.setProvinceName(dataBean.getLocatName());
        }
    }
}
