/*
 * Shared base for the car-list row strategies. It holds the context, a Navigation built from it,
 * and a tag-image size that subclasses measure once. setTag writes the model name into the
 * dealer-name view, then loads the tag picture as a bitmap at that size. When the bitmap arrives,
 * it prefixes the name with the image as an inline span.
 */
package com.velratix.cardealer.model.outsideSource.platform.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;
import android.widget.TextView;

import cn.privalio.gz.common.utils.SpannableHelper;
import cn.privalio.gz.common.utils.StringUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.PlatformNewCar;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.utils.image.ImageLoader;

import java.util.List;

public abstract class BaseStrategyImpl implements CarSourceListStrategyFactory.Strategy{

    protected List<PlatformNewCar> mDataList;
    /**
     * A value of -1 means not yet measured. Subclasses fill both fields on the first layout and
     * reuse them for later rows.
     */
    protected int mWidth = -1;//  获取控件宽
    protected int mHeight = -1;//获取控件高
    protected Context mContext;
    protected Navigation mNavigation;
    protected Navigation getNavigation(){
        return mNavigation;
    }
    public BaseStrategyImpl(Context context){
        mContext = context;
        mNavigation = new Navigation(mContext);
    }
    /**
     * 空TextView归一化,只用于TextView显示
     */
    protected String emtStrUtils(String str){
        // Returns "--" when StringUtils.isEmpty reports the string empty, so blank fields still
        // show a placeholder.
        return StringUtils.isEmpty(str) ? "--" : str;
    }
    protected void setTag(PlatformNewCar newCar, BaseViewHolder helper){
        final TextView tvDealerName = (TextView) helper.getView(R.id.tv_dealerName);
        tvDealerName.setText(emtStrUtils(newCar.getModel()));
        // The item is stored as a tag on the view so the async callback can tell whether the
        // recycled view now shows another car.
        tvDealerName.setTag(R.id.tv_dealerName, newCar);
        ImageLoader.getBitmap(mContext, newCar.getTagPic(), new SimpleTarget<Bitmap>(mWidth, mHeight) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // A bitmap that arrives after the view was rebound to a different item is dropped,
                // so a reused row never gets another car's tag.
                if (tvDealerName.getTag(R.id.tv_dealerName) != newCar) {
                    return;
                }
                SpannableHelper.start(" ")
                        .image(new ImageSpan(mContext, resource))
                        .next(" ")
                        .next(emtStrUtils(newCar.getModel()))
                        .show2(tvDealerName);
            }
        });
    }
}
