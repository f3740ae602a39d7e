/*
 * Binds CarType items into item_cartype rows, showing each item's name and a group title taken
 * from getY(). The title appears only above the first row of each run of items that share the same
 * getY() value. The public selectPosition field marks one row as highlighted; callers set it and
 * refresh the list for the change to show.
 */
package com.velratix.cardealer.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.CarType;

import java.util.List;

public class ThirdAdapter extends BaseQuickAdapter<CarType, BaseViewHolder> {

    /**
     * -1 means no row is highlighted, since no layout position is negative.
     */
    public int selectPosition = -1;

    public ThirdAdapter(List<CarType> data) {
        super(R.layout.item_cartype, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, CarType item) {
        holder.setText(R.id.text_tv, item.getName()).addOnClickListener(R.id.text_tv);

        int position = holder.getLayoutPosition();
        // The group title is shown only on the first item of each group
        String title = item.getY();
        // Assumes the layout position equals the index into getData(). For Y values A, A, B, the
        // titles show at rows 0 and 2 only.
        if (position != 0 && TextUtils.equals(getData().get(position - 1).getY(), title)) {
            title = null;
        }
        holder.setText(R.id.title_tv, title).setGone(R.id.title_tv, title != null);

        final TextView textView = holder.getView(R.id.text_tv);

        if (position == selectPosition) {
            holder.getView(R.id.text_tv).setBackgroundResource(R.color.blue_0294F5);
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.getView(R.id.text_tv).setBackgroundColor(Color.WHITE);
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }
}
