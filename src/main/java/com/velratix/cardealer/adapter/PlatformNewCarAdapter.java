/*
 * Binds each PlatformNewCar to a row with a rounded image, the model name, an installment line, a
 * sale price and a guide price. Missing strings become "--" through emtStrUtils. The installment
 * and price texts get size and color spans placed at fixed character offsets into the formatted
 * string resources.
 */
package com.velratix.cardealer.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.PlatformNewCar;
import com.velratix.cardealer.utils.image.ImageLoader;

import java.util.List;

public class PlatformNewCarAdapter extends BaseQuickAdapter<PlatformNewCar, BaseViewHolder> {

    public PlatformNewCarAdapter(List<PlatformNewCar> data) {
        super(R.layout.item_terrace_new_car, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlatformNewCar item) {
        Context context = helper.itemView.getContext();
        ImageLoader.load(helper.getConvertView().getContext(), item.getUrl(),
                ImageLoader.Option.newOption().Round(helper.getConvertView().getContext()),
                (ImageView) helper.getView(R.id.img_new_car));
        helper.setText(R.id.tv_car_name, emtStrUtils(item.getModel()));
        String firstPay = emtStrUtils(item.getFirstPay());//首付
        String mortgage = emtStrUtils(item.getMortgage());//月供
        // When both the down payment and the monthly payment are missing, the installment line is
        // made INVISIBLE, which keeps its space in the layout.
        if (firstPay.equals("--") && mortgage.equals("--")) {
            helper.getView(R.id.tv_installment).setVisibility(View.INVISIBLE);
        } else {
            String words = context.getString(R.string.new_car_installment, firstPay, mortgage);
            SpannableString ss = new SpannableString(words);
            //首付
            int firstPaySize = 15;
            // The offsets assume new_car_installment puts 2 characters before the down payment and
            // 6 between its end and the monthly payment. With firstPay "3.5", the first span
            // covers indexes 2 to 5 and the monthly span starts at 11.
            int firstPayStartIndex = 0 + 2;
            // The true flag makes 15 a dp size rather than pixels; both amounts get the same size
            // and the textCarPrice color.
            AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(firstPaySize, true);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.textCarPrice));
            ss.setSpan(absoluteSizeSpan1, firstPayStartIndex, firstPayStartIndex + firstPay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(foregroundColorSpan1, firstPayStartIndex, firstPayStartIndex + firstPay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //月供
            int mortgageStartIndex = firstPayStartIndex + firstPay.length() + 6;
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(firstPaySize, true);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.textCarPrice));
            ss.setSpan(absoluteSizeSpan2, mortgageStartIndex, mortgageStartIndex + mortgage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(foregroundColorSpan2, mortgageStartIndex, mortgageStartIndex + mortgage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // VISIBLE is set again because a recycled row may have been made invisible for an
            // earlier item.
            helper.getView(R.id.tv_installment).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_installment, ss);
        }
        String salesprice = emtStrUtils(item.getSalesprice());
        String salesPriceInfo = context.getString(R.string.new_car_item_price, salesprice);
        SpannableString ss = new SpannableString(salesPriceInfo);
        // Assumes new_car_item_price puts 3 characters before the price. The 17 dp span covers
        // salesprice.length() characters after them. salesprice gets the same "--" substitution
        // when missing.
        int salesPriceStartIndex = 3;

        int priceSize = 17;
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(priceSize, true);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_black));
        ss.setSpan(absoluteSizeSpan, salesPriceStartIndex, salesPriceStartIndex + salesprice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(foregroundColorSpan, salesPriceStartIndex, salesPriceStartIndex + salesprice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price, ss);
        // The guide price is only formatted into its string resource, with no spans.
        String guide_price = emtStrUtils(item.getCarPricing());
        helper.setText(R.id.tv_guide_price, context.getString(R.string.new_car_item_guide_price, guide_price));
    }

    /**
     * Returns "--" when StringUtils.isEmpty reports the input empty and returns the input
     * unchanged otherwise; convert compares against "--" to detect missing amounts.
     */
    private String emtStrUtils(String str) {
        if (StringUtils.isEmpty(str)) {
            return "--";
        }
        return str;
    }
}
