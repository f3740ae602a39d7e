/*
 * Binds one PlatformNewCar into a list row of this strategy's layout: model name, sale and guide
 * prices, a line with registration, mileage and displacement, the city and a thumbnail. When the
 * item has a tag picture, the tag view's size is measured once through a layout listener and
 * stored in the inherited mWidth and mHeight. Later rows reuse that size and call setTag right
 * away.
 */
package com.velratix.cardealer.model.outsideSource.platform.strategy;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.PlatformNewCar;
import com.velratix.cardealer.utils.StringFormatUtils;
import com.velratix.cardealer.utils.image.ImageLoader;

public class SameSourceStrategy extends BaseStrategyImpl{

    public SameSourceStrategy(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseViewHolder helper, PlatformNewCar item) {
        // Long model names end with an ellipsis instead of wrapping.
        TextView tvModel = helper.getView(R.id.tv_dealerName);
        tvModel.setEllipsize(TextUtils.TruncateAt.END);

        if (!StringUtils.isEmpty(item.getTagPic())) {
            //先判断是否重新设置过值了，没有的话就再取，有的话就直接用
            if (mWidth == -1 || mHeight == -1) {
                final View tag = helper.getView(R.id.iv_tag);
                ViewTreeObserver observer = tag.getViewTreeObserver();
                // The tag view has no size until it has been laid out, so this listener waits for
                // the first layout pass and then removes itself, firing only once for each
                // registration.
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mWidth = tag.getWidth();
                        mHeight = tag.getHeight();
                        setTag(item, helper);
                        tag.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                setTag(item, helper);
            }

        } else {
            // Without a tag picture the model text is set here; with one, filling this view is
            // left to setTag.
            helper.setText(R.id.tv_dealerName, emtStrUtils(item.getModel()));
        }

        // Prices are shown in units of 万; for example, salesprice "12.5" gives "12.5万" and
        // carPricing "15" gives "指导价：15万".
        helper.setText(R.id.tv_show_price_csl, StringFormatUtils.emtStrUtils(item.getSalesprice()) + "万");
        helper.setText(R.id.tv_guide_price, String.format("指导价：%s万", StringFormatUtils.emtStrUtils(item.getCarPricing())));
        // For example, regdate "2019", mileage "3" and displacement "1.5T" give "2019 | 3万公里 |
        // 1.5T".
        helper.setText(R.id.tv_car_license, String.format("%1$s | %2$s | %3$s",
                emtStrUtils(item.getRegdate()),
                String.format("%s万公里", emtStrUtils(item.getMileage())),
                emtStrUtils(item.getDisplacement())));
        helper.setText(R.id.tv_shop_csl, emtStrUtils(item.getCity()));
        ImageView img = helper.getView(R.id.img_icsl);
        Context context = img.getContext();
        ImageLoader.loadOption(context, item.getThumbnail(), ImageLoader.Option.newOption().centerCrop(), img);
    }

    @Override
    public int getItemId() {
        return R.layout.item_new_platform_car_source;
    }
}
