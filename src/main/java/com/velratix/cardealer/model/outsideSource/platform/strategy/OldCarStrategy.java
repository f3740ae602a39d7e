/*
 * Renders one used-car row into item_new_platform_car_source. It loads the thumbnail
 * center-cropped, shows the model name with an optional tag picture, and fills the sale price,
 * guide price, a three-part detail line and the city. The tag size is measured on the first row
 * with a tag picture, stored in the base class fields, and reused by later rows.
 */
package com.velratix.cardealer.model.outsideSource.platform.strategy;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.PlatformNewCar;
import com.velratix.cardealer.utils.StringFormatUtils;
import com.velratix.cardealer.utils.image.ImageLoader;

public class OldCarStrategy extends BaseStrategyImpl {

    public OldCarStrategy(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseViewHolder helper, PlatformNewCar item) {
        ImageView img_icsl = helper.getView(R.id.img_icsl);
        ImageLoader.loadOption(img_icsl.getContext(), item.getThumbnail(), ImageLoader.Option.newOption().centerCrop(), img_icsl);
        if (!StringUtils.isEmpty(item.getTagPic())) {
            // Before the first measurement, each row waits for layout on iv_tag. After that,
            // setTag runs immediately with the stored width and height.
            if (mWidth == -1 || mHeight == -1) {
                // 先测量标签尺寸，再加载标签图片
                final View tag = helper.getView(R.id.iv_tag);
                tag.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                mWidth = tag.getWidth();
                                mHeight = tag.getHeight();
                                setTag(item, helper);
                                // Removing the listener after one call keeps setTag from running
                                // again on later layouts.
                                tag.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
            } else {
                setTag(item, helper);
            }
        } else {
            // No tag picture means plain model text.
            helper.setText(R.id.tv_dealerName, emtStrUtils(item.getModel()));
        }
        helper.setText(R.id.tv_show_price_csl, StringFormatUtils.emtStrUtils(item.getSalesprice()) + "万");
        helper.setText(R.id.tv_guide_price, String.format("指导价：%s万", StringFormatUtils.emtStrUtils(item.getCarPricing())));
        // For example, regdate A, mileage 3.2 and displacement B give "A | 3.2万公里 | B". Empty
        // parts show as --, and unlike the four-part line in DisPoseCarStrategy, the car number is
        // left out.
        helper.setText(R.id.tv_car_license, String.format("%1$s | %2$s | %3$s",
                emtStrUtils(item.getRegdate()), String.format("%s万公里", emtStrUtils(item.getMileage())), emtStrUtils(item.getDisplacement())));
        helper.setText(R.id.tv_shop_csl, emtStrUtils(item.getCity()));
    }

    @Override
    public int getItemId() {
        return R.layout.item_new_platform_car_source;
    }
}
