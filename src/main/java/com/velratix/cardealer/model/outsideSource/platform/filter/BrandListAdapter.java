/*
 * Binds each brand to an item_area_level row, showing its name and painting the text view blue
 * when the brand is marked selected and white otherwise.
 */
package com.velratix.cardealer.model.outsideSource.platform.filter;

import android.graphics.Color;

import cn.privalio.gz.common.utils.AppUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.BrandEntity;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;

import java.util.List;

public class BrandListAdapter  extends BaseListAdapter<BrandEntity> {
    public BrandListAdapter(List<BrandEntity> data) {
        super(R.layout.item_area_level, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandEntity item) {
        helper.setText(R.id.tv_location,item.getName());
        helper.setBackgroundColor(R.id.tv_location, item.isSelected() ? AppUtils.getColor(R.color.blue_0294F5) : Color.WHITE);
    }
}
