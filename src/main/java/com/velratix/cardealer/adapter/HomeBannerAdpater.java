package com.velratix.cardealer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.velratix.cardealer.entity.Banner;
import com.velratix.cardealer.utils.image.ImageLoader;

import java.util.List;

/**
 * Endless banner pager: page i shows banner i % size, so the pager can start in the middle and
 * scroll either way. Taps are left to the pager.
 */
public class HomeBannerAdpater extends PagerAdapter {

    /**
     * Rounds of the list in the pager; kept small enough for the pager's pixel offsets.
     */
    private static final int LOOPS = 1000;

    private List<Banner> mList;

    public HomeBannerAdpater(List<Banner> list) {
        mList = list;
    }

    public void setData(List<Banner> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size() * LOOPS;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.load(container.getContext(), mList.get(position % mList.size()).getPic(), image);
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
