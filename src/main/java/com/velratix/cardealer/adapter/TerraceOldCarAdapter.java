/*
 * Binds an old car row. The model title ends with an ellipsis and has a top drawable. The sale
 * price, registration date, mileage and city show "--" when empty, and the picture loads with a
 * placeholder option.
 */
package com.velratix.cardealer.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.TerraceCar;
import com.velratix.cardealer.utils.image.ImageLoader;

import java.util.List;

public class TerraceOldCarAdapter extends BaseQuickAdapter<TerraceCar, BaseViewHolder> {

    public TerraceOldCarAdapter(List<TerraceCar> data) {
        super(R.layout.item_terrace_old_car, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TerraceCar item) {
        TextView tv_dealerName = helper.getView(R.id.tv_dealerName);
        tv_dealerName.setEllipsize(TextUtils.TruncateAt.END);
        Drawable drawableP = tv_dealerName.getContext().getResources().getDrawable(R.mipmap.old_car_state_p);
        tv_dealerName.setCompoundDrawables(null, drawableP, null, null);

        Drawable drawableL = tv_dealerName.getContext().getResources().getDrawable(R.mipmap.old_car_state_l);
        // This replaces the top drawable set just above, so only old_car_state_l remains.
        // setCompoundDrawables draws with whatever bounds the drawables already carry.
        tv_dealerName.setCompoundDrawables(null, drawableL, null, null);
        // Values are wrapped in fixed labels; for example, a mileage of "3.2" becomes "3.2万公里" and
        // a missing one becomes "--万公里".
        helper.setText(R.id.tv_dealerName, emtStrUtils(item.getModel()))
                .setText(R.id.tv_show_price_csl, emtStrUtils(item.getSalesprice()))
                .setText(R.id.tv_car_license, String.format("上牌时间：%s", emtStrUtils(item.getRegdate())))
                .setText(R.id.tv_car_km, String.format("%s万公里", emtStrUtils(item.getMileage())))
                .setText(R.id.tv_shop_csl, emtStrUtils(item.getCity()));

        ImageView img_icsl = helper.getView(R.id.img_icsl);
        // Unlike the new-car row, this load passes an option built with img_placeholder_list.
        ImageLoader.load(mContext, item.getUrl(), ImageLoader.Option.newOption(R.mipmap.img_placeholder_list), img_icsl);


    }

    private String emtStrUtils(String s) {
        return StringUtils.isEmpty(s) ? "--" : s;
    }
}
