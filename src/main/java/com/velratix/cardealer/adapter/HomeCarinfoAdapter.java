/*
 * Binds home button entities into cells with an icon loaded from a resource id and a name. Both
 * views register child clicks, and the second constructor lets callers supply a different layout.
 */
package com.velratix.cardealer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.HomeBtnEntity;
import com.velratix.cardealer.utils.image.ImageLoader;

import java.util.List;

public class HomeCarinfoAdapter extends BaseQuickAdapter<HomeBtnEntity, BaseViewHolder> {

    public HomeCarinfoAdapter(List<HomeBtnEntity> data) {
        super(R.layout.item_home_btn, data);
    }

    public HomeCarinfoAdapter(int layoutResId, List<HomeBtnEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBtnEntity item) {
        // intValue() is called on the resource id, so a null value throws NullPointerException.
        ImageLoader.load(helper.itemView.getContext(),
                item.getResid().intValue(),
                (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_btnName, item.getName())
                .addOnClickListener(R.id.iv_img)
                .addOnClickListener(R.id.tv_btnName);
    }
}
