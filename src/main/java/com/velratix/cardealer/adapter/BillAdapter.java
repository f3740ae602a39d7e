/*
 * Shows account bill entries, each row with its time, change way, amount and message, plus an icon
 * picked by the entry's change type; a tap on the root view is reported through the adapter's
 * child click listener.
 */
package com.velratix.cardealer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.BillList;

import java.util.List;

public class BillAdapter extends BaseQuickAdapter<BillList,BaseViewHolder> {
    public BillAdapter(List<BillList> data) {
        super(R.layout.item_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillList item) {
        // Starts with the type 1 icon so that a change type outside 1 to 4 still sets an image
        // instead of keeping a recycled row's icon.
        int img_type = R.mipmap.chong_icon;
        switch (item.getChange_type()){
            case 1:
                img_type = R.mipmap.chong_icon;
                break;
            case 2:
                img_type = R.mipmap.fu_icon;
                break;
            case 3:
                img_type = R.mipmap.tui_icon;
                break;
            case 4:
                img_type = R.mipmap.zeng_icon;
                break;
        }
        helper.addOnClickListener(R.id.root)
                .setText(R.id.c_time,item.getC_time())
                .setText(R.id.change_way,item.getChange_way())
                .setText(R.id.count_tv,item.getCount())
                .setText(R.id.msg_tv,item.getMsg())
                .setImageResource(R.id.icon_iv,img_type);
    }
}
