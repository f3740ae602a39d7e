/*
 * Binds each CarSellingListEntity to a row of the sales list. The row shows the model, plate, VIN
 * and shop, a registration date and mileage line, a thumbnail, and a price with its unit label.
 * isSp, set once in the constructor, decides whether the push marker can appear; with isSp 1 it
 * shows only for items that are both pushed and assessed.
 */
package com.velratix.cardealer.adapter;

import android.widget.ImageView;

import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.CarSellingListEntity;
import com.velratix.cardealer.utils.SetDataUtils;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

//销售列表
public class CarSellingListAdapter extends BaseQuickAdapter<CarSellingListEntity, BaseViewHolder> {
    private int isSp;

    public CarSellingListAdapter( int isSp, List<CarSellingListEntity> data) {
        super(R.layout.item_car_selling_list, data);
        this.isSp = isSp;//是否是车商，1是车商
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSellingListEntity item) {
        // Scales the row's views to the screen through the autolayout library before any text is
        // set.
        AutoUtils.auto(helper.convertView);

        String show_price = item.getShow_price();
        if (StringUtils.isBlank(show_price)) show_price = "0";
        // A blank price has already become "0". Only one digit, a dot and all zeros are trimmed,
        // so "5.00" becomes "5", while "12.0" or "5.50" stay as they are.
        if (show_price.matches("^[0-9]\\.[0]+$")) { // 判断小数部分是否全为 “0”
            show_price = show_price.substring(0, show_price.indexOf("."));// 去掉 ".0"
        }

        helper.setVisible(R.id.iv_push,isSp == 1);

        // A blank date shows "--", and a value longer than ten characters keeps only its first
        // ten.
        String regDate = StringUtils.isBlank(item.getReg_date()) ? "--" : item.getReg_date().length() > 10 ? item.getReg_date().substring(0, 10) : item.getReg_date();

        // Mileage gets "W KM" appended, so "3.5" becomes "3.5W KM" and a blank value becomes "0W
        // KM". A price of "0" or empty shows the negotiable text 面议 instead, and the selling icon
        // shows only when the state is 2.
        helper.setText(R.id.tv_dealerName, SetDataUtils.checkEmptData(item.getModel()))
                .setText(R.id.tv_date_csl, String.format("%1$s | %2$s", regDate,
                        StringUtils.isBlank(item.getMileage()) ? "0W KM" : item.getMileage() + "W KM"))
                .setText(R.id.tv_car_no_csl, SetDataUtils.checkEmptData(item.getCarNo()))
                .setText(R.id.tv_vin_csl, SetDataUtils.checkEmptData(item.getVin()))
                .setText(R.id.tv_show_price_csl, (StringUtils.isEmpty(show_price) ||"0".equals(show_price)) ? "面议" : "" + show_price)
                .setText(R.id.tv_shop_csl, SetDataUtils.checkEmptData(item.get_shop()))
                .setVisible(R.id.iv_bigscreen_selling_icon, item.get_state() == 2);

        // The unit label is hidden under the same condition that swaps the price for 面议, so the
        // unit never sits next to that text.
        if (StringUtils.isEmpty(show_price)||"0".equals(show_price)) {
            helper.setVisible(R.id.tv_unit, false);
        } else {
            helper.setVisible(R.id.tv_unit, true);
        }

        //车商且已推车这里才显示这个标记
        if(isSp == 1){
            helper.setVisible(R.id.iv_push, (item.getIspush() == 1 && item.getIsassess()==1));
        }else{
            helper.setVisible(R.id.iv_push, false);
        }

        ImageView imageView=(ImageView)helper.getView(R.id.img_icsl);
        ImageLoader.load(helper.getConvertView().getContext(),
                item.getThumbnail(),
                ImageLoader.Option.newOption(R.mipmap.img_placeholder_list),
                imageView);


    }
}
