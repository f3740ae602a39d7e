/*
 * Lists ItemInfo name and value pairs in a two-line row whose layout the caller supplies.
 */
package com.velratix.cardealer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.ItemInfo;

import java.util.List;

// 按揭计算结果
public class CalcuResultAdapter extends BaseQuickAdapter<ItemInfo, BaseViewHolder> {


    public CalcuResultAdapter(int layoutResId, List<ItemInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemInfo item) {
        helper.setText(R.id.tv_line1, item.getName());
        helper.setText(R.id.tv_line2, item.getVal());

        // Only the row whose name equals this label, ignoring case, shows iv_line3 and becomes
        // clickable; both branches set the flags because row views are recycled.
        if(item.getName().equalsIgnoreCase("保险费")){
            helper.setVisible(R.id.iv_line3, true);
            helper.itemView.setClickable(true);
        }else{
            helper.setVisible(R.id.iv_line3, false);
            helper.itemView.setClickable(false);
        }
    }

}
