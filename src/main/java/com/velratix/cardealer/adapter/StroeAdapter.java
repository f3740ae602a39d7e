/*
 * Lists stores with their names. The set-default, edit, delete and whole-row clicks all go to the
 * adapter's child click listener. The first row is drawn as the default store, and the second_lly
 * section is shown or hidden on every row by the constructor flag.
 */
package com.velratix.cardealer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.StoreData;

import java.util.List;

public class StroeAdapter extends BaseQuickAdapter<StoreData, BaseViewHolder> {

    private boolean isShow;

    public StroeAdapter(List<StoreData> data, boolean isShow) {
        super(R.layout.item_store, data);
        this.isShow = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreData item) {
        helper.setText(R.id.store_tv, item.getName())
                .addOnClickListener(R.id.set_default)
                .addOnClickListener(R.id.modify_iv)
                .addOnClickListener(R.id.delete_iv)
                .addOnClickListener(R.id.item);
        if (helper.getLayoutPosition() == 0) {//默认店铺
            helper.setVisible(R.id.store_default, true)
                    .setVisible(R.id.set_default, false)
                    .setVisible(R.id.delete_iv, false);
        } else {
            // On a later row whose isDefault is 1, these views keep whatever state the layout or a
            // previous bind gave them.
            if (item.isDefault() != 1) {
                helper.setVisible(R.id.store_default, false)
                        .setVisible(R.id.set_default, true)
                        .setVisible(R.id.delete_iv, true);
            }
        }
        helper.setVisible(R.id.second_lly,isShow);
    }
}
