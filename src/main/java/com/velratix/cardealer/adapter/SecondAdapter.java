/*
 * Lists car types under brand headers and highlights the row at selectPosition. The data must be
 * ordered by brand, since a header appears only where an item's brand differs from the item before
 * it.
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

public class SecondAdapter extends BaseQuickAdapter<CarType, BaseViewHolder> {
    public SecondAdapter(List<CarType> data) {
        super(R.layout.item_cartype, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CarType item) {
        BaseViewHolder text_tv = helper.setText(R.id.text_tv, item.getName());
        // 添加子控件的点击监听器
        text_tv.addOnClickListener(R.id.text_tv);

        int p = helper.getLayoutPosition();
        String data = item.getBrand();

        // 控制标题(与上一个数据一样则不显示)
        if (p != 0 && TextUtils.equals(getData().get(p - 1).getBrand(), data))
            data = null;
        helper.setGone(R.id.title_tv, data != null)
                .setText(R.id.title_tv, data);

            TextView price = helper.getView(R.id.text_tv);
        if (p==selectPosition) {
            helper.getView(R.id.text_tv).setBackgroundResource(R.color.blue_0294F5);
            price.setTextColor(Color.parseColor("#ffffff"));
        } else {
            helper.getView(R.id.text_tv).setBackgroundColor(Color.WHITE);
            price.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * A value of -1 means no row is highlighted; callers set this field and refresh the list
     * themselves.
     */
    public int selectPosition = -1;

}
