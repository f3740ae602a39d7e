/*
 * Binds brands to item_brand_char rows, which show the name with a blue or white background for
 * the selected state plus a first-letter heading.
 */
package com.velratix.cardealer.model.outsideSource.platform.filter;

import android.graphics.Color;

import cn.privalio.gz.common.utils.AppUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.BrandEntity;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;

import java.util.List;

public class BrandListCharAdapter  extends BaseListAdapter<BrandEntity> {
    public BrandListCharAdapter(List<BrandEntity> data) {
        super(R.layout.item_brand_char, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandEntity item) {
        // BaseViewHolder.setGone shows the heading only when isShowChar is true.
        // BrandChooseToSearchDialogPresenter sets that flag on the first brand of each letter.
        helper.setGone(R.id.title_tv,item.isShowChar());
        helper.setText(R.id.title_tv,item.getFirstChar());
        helper.setText(R.id.tv_location,item.getName());
        helper.setBackgroundColor(R.id.tv_location, item.isSelected() ? AppUtils.getColor(R.color.blue_0294F5) : Color.WHITE);
    }
}
