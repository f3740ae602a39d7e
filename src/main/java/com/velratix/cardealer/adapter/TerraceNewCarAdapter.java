/*
 * Shows a platform new car in the row layout used for old cars. The model and sale price show "--"
 * when empty, and the picture loads from its URL. The licence date, mileage and shop fields are
 * hidden.
 */
package com.velratix.cardealer.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.TerraceCar;
import com.velratix.cardealer.utils.image.ImageLoader;

import java.util.List;

public class TerraceNewCarAdapter extends BaseQuickAdapter<TerraceCar, BaseViewHolder> {

    public TerraceNewCarAdapter(List<TerraceCar> data) {
        super(R.layout.item_terrace_old_car, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TerraceCar item) {
        helper.setText(R.id.tv_dealerName, emtStrUtils(item.getModel()))
                .setText(R.id.tv_show_price_csl, emtStrUtils(item.getSalesprice()));
        // INVISIBLE rather than GONE keeps the space of these fields, so the row keeps the size
        // the layout gives it.
        helper.getView(R.id.tv_car_license).setVisibility(View.INVISIBLE);
        helper.getView(R.id.tv_car_km).setVisibility(View.INVISIBLE);
        helper.getView(R.id.tv_shop_csl).setVisibility(View.INVISIBLE);

        ImageView img_icsl = helper.getView(R.id.img_icsl);
        ImageLoader.load(helper.getConvertView().getContext(), item.getUrl(), img_icsl);

    }

    private String emtStrUtils(String s) {
        return StringUtils.isEmpty(s) ? "--" : s;
    }
}
