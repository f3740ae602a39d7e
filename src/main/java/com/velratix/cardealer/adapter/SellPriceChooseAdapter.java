/*
 * Lists SellingPrice options, one text row each, in the item_sell_choose layout.
 */
package com.velratix.cardealer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.SellingPrice;

import java.util.List;

public class SellPriceChooseAdapter extends BaseQuickAdapter<SellingPrice, BaseViewHolder> {
    public SellPriceChooseAdapter(List<SellingPrice> data) {
        super(R.layout.item_sell_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellingPrice item) {
        // The row's label is the entity's type() value.
        helper.setText(R.id.tv_choose_price_sc, item.type());
    }
}
