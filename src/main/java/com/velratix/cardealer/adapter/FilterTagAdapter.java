/*
 * Builds one TextView chip per ListSelectPw.ISelectEntity for a TagFlowLayout, styling each chip
 * from the entity's isSelect flag every time the view is created.
 */
package com.velratix.cardealer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.privalio.gz.common.utils.AppUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.pop.ListSelectPw;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FilterTagAdapter extends TagAdapter<ListSelectPw.ISelectEntity> {

    public FilterTagAdapter(List<ListSelectPw.ISelectEntity> datas) {
        super(datas);
    }


    @Override
    public View getView(FlowLayout parent, int position, ListSelectPw.ISelectEntity s) {
        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filter_tag2,
                        parent, false);

        tv.setText(s.getTitle());
        // The selected state, background and text colour all follow isSelect: white text on the
        // selected drawable, or cl_333333 text on the default drawable.
        tv.setSelected(s.isSelect());

        tv.setBackgroundResource(s.isSelect() ? R.drawable.sp_filter_tag_selected : R.drawable.sp_filter_tag_default);

        tv.setTextColor(s.isSelect() ? 0xFFFFFFFF : AppUtils.getColor(R.color.cl_333333));

        // Tagging the view with its entity lets click handlers get the entity straight from the
        // clicked chip.
        tv.setTag(s);

        return tv;
    }

}
