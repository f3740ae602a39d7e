/*
 * List adapter that draws each location as one row showing its name, filled blue when the bean is
 * marked selected and white otherwise.
 */
package com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area;

import android.graphics.Color;

import cn.privalio.gz.common.utils.AppUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;

import java.util.List;

public class AreaListAdapter extends BaseListAdapter<LocationBean> {

    public AreaListAdapter(List<LocationBean> data) {
        super(R.layout.item_area_level, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationBean item) {
        helper.setText(R.id.tv_location, item.getName());

        // The colour is set in both cases, so a recycled row that was selected turns white again.
        helper.setBackgroundColor(R.id.tv_location,
                item.isSelected() ?
                        AppUtils.getColor(R.color.blue_0294F5) :
                        Color.WHITE);
    }
}
