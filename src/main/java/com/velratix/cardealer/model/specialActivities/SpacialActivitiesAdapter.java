/*
 * Binds each activity entry to one row of the item_spacial_activities layout: title, remark, begin
 * time, a state badge and an optional picture loaded from its URL.
 */
package com.velratix.cardealer.model.specialActivities;

import android.view.View;
import android.widget.ImageView;

import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.ActivityShowEntity;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.utils.image.ImageLoader;

import java.util.List;

public class SpacialActivitiesAdapter extends BaseListAdapter<ActivityShowEntity.ActEntity> {

    public SpacialActivitiesAdapter(List<ActivityShowEntity.ActEntity> data) {
        super(R.layout.item_spacial_activities, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityShowEntity.ActEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getMark());
        helper.setText(R.id.tv_time, item.getBegin_time());
        // An itype of 1 selects the ic_act_new badge; every other value, including 0, falls back
        // to ic_morning_paper.
        helper.setImageResource(R.id.iv_state, item.getItype() == 1 ? R.mipmap.ic_act_new : R.mipmap.ic_morning_paper);
        ImageView imageView = helper.getView(R.id.iv_img);
        // Rows are recycled, so a row that an earlier item hid must be made visible again here
        // before its picture is loaded.
        if (!StringUtils.isEmpty(item.getImg_url())) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.load(imageView.getContext(), item.getImg_url(), imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
