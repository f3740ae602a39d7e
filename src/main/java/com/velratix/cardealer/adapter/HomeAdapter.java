/*
 * Grid adapter for home menu entries that binds text, icon and a root click to each cell. It sets
 * 1-unit margins from the cell position to leave gaps between cells of a three-column layout. It
 * applies a fixed height once setItemHeight gives a non-zero value, and shows a count badge only
 * on the second cell.
 */
package com.velratix.cardealer.adapter;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.HomeItem;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {
    int itemHeight;
    private int count;
    public HomeAdapter(List<HomeItem> homeItems) {
        super(R.layout.item_home, homeItems);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        helper.setText(R.id.desc, item.getDesc())
                .setImageResource(R.id.icon,item.getIcon_id())
                .addOnClickListener(R.id.root);
        int position = helper.getLayoutPosition();
        RelativeLayout view = helper.getView(R.id.root);
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Position 2 gets no margins; positions 0 and 1 get a right margin; later cells get a top
        // margin, plus a right margin unless they close a row. E.g. position 5: 6 % 3 == 0, top
        // only; position 4: top and right.
        if (position == 2 && (position + 1) % 3 == 0) {
            param.setMargins(0, 0, 0, 0);
        } else if (position < 2) {
            param.setMargins(0,0,1,0);
        } else{
            if((position+1)%3==0){
                param.setMargins(0,1,0,0);
            }else{
                param.setMargins(0,1,1,0);
            }
        }
        // A height of 0 means unset, so the layout's own height is kept.
        if (itemHeight !=0)  {
            param.height = itemHeight;
            view.setLayoutParams(param);
        }
        // The badge shows only at position 1 and only when count is positive.
        helper.setVisible(R.id.count_tv,position ==1 && count >0)
                .setText(R.id.count_tv, count+"");
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;

    }

    public void setCount(int count) {
        this.count = count;
    }
}
