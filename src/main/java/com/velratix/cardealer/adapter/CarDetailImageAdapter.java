/*
 * Feeds a ViewPager with car detail images loaded through ImageLoader and pads the list for
 * wrap-around paging. With more than one image, a copy of the last image goes first and a copy of
 * the first goes last. So a, b, c becomes c, a, b, c, a, and getCount returns 5.
 */
package com.velratix.cardealer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.TerraceCarDetails;
import com.velratix.cardealer.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CarDetailImageAdapter extends PagerAdapter {
    private List<TerraceCarDetails.PicsBean> mImgList;
    private OnImageClickListener mListener;


    public CarDetailImageAdapter(List<TerraceCarDetails.PicsBean> imgList) {
        if (null == imgList || imgList.isEmpty()) {
            // A null or empty list is kept as given, and getCount turns null into 0. A single
            // image is copied without padding.
            mImgList = imgList;
        } else {
            mImgList = new ArrayList<>();
            mImgList.addAll(imgList);
            if(imgList.size() > 1) {
                mImgList.add(0, imgList.get(imgList.size() - 1));
                mImgList.add(mImgList.size(), imgList.get(0));
            }
        }
    }

    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return null == mImgList ? 0 : mImgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The inflated layout's root must be an ImageView for this cast.
        ImageView view = (ImageView) LayoutInflater.from(container.getContext()).inflate(R.layout.item_detail_image_pager, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is the padded one: in the example above, 1 is image a and 0 is
                    // the copy of c.
                    mListener.onImageClick(position);
                }
            }
        });
        container.addView(view);
        ImageLoader.load(container.getContext(), mImgList.get(position).getUrl(), ImageLoader.Option.newOption(R.mipmap.img_placeholder_list).centerCrop()
                .error(R.mipmap.img_placeholder_list), view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
