/*
 * ViewPager adapter that shows a list of pictures in pinch-zoom views and recycles views through a
 * cache. instantiateItem reuses a cached view after reset, or builds a new one with a placeholder.
 * A path that names an existing local file is loaded with ImageLoader; any other value goes to
 * Glide, which reports start, error and success through the optional callBack. destroyItem returns
 * views to the cache. setPrimaryItem hands the current view to the pager and records its position.
 * notifyDataSetChanged together with getItemPosition makes the pager rebuild every page after a
 * data change.
 */
package com.velratix.cardealer.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.PicPreviewBean;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.lanlato.common.widget.image.PinchImageView;
import com.lanlato.common.widget.image.PinchImageViewPager;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class HistoryPictruePagerAdapter extends PagerAdapter {

    private List<PicPreviewBean> fileinfoList;
    private PinchImageViewPager pager;
    private PinchImageView currentView;
    private int mPosition;
    private RequestListener requestListener;
    // 缓存已移除的Item视图，便于复用
    private final LinkedList<PinchImageView> viewCache = new LinkedList<PinchImageView>();

    public HistoryPictruePagerAdapter(List<PicPreviewBean> fileinfoList, PinchImageViewPager pager) {
        this.fileinfoList = fileinfoList;
        this.pager = pager;
        this.requestListener = requestListener;
    }

    @Override
    public int getCount() {
        return fileinfoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 创建Item<br>
     * 通常，如果viewCache里有缓存好的View，优先使用缓存里的View，不需要每次都重新创建。
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PinchImageView img;
        // Reused views are reset to clear the zoom state of the picture they showed before; new
        // views start centred with the list placeholder.
        if (this.viewCache.size() > 0) {
            img = this.viewCache.remove();
            img.reset();
        } else {
            img = new PinchImageView(container.getContext());
            img.setScaleType(ImageView.ScaleType.CENTER);
            img.setImageResource(R.mipmap.img_placeholder_list);
        }
        PicPreviewBean fileinfo = fileinfoList.get(position);

        // The same string is tried as a file path first; if it is not an existing file it is
        // passed to Glide as a URL.
        File file = new File(fileinfo.getImgUrl());
        if (file.isFile()) {
            ImageLoader.load(container.getContext(), file, img);
        } else {
            // loadStart and the listener callbacks run only for the Glide branch; local files
            // report nothing through callBack.
            if (callBack != null) {
                callBack.loadStart();
            }
            Glide.with(container.getContext())
                    .load(fileinfo.getImgUrl())
                    .signature(new ObjectKey(file.isFile() ? file.lastModified() : ""))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (callBack != null) {
                                callBack.loadError();
                            }
                            // Returning false lets Glide go on to update the target as usual, e.g.
                            // showing its error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // On success loadSuccess runs; loadStart was reported when the load began.
                            if (callBack != null) {
                                callBack.loadSuccess();
                            }
                            return false;
                        }
                    })
                    .into(img);
        }

        // The view itself is the page key, which is why isViewFromObject compares by identity.
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PinchImageView img = (PinchImageView) object;
        container.removeView(img);
        // The removed view goes into the cache, so the next instantiateItem takes it instead of
        // allocating a new one.
        this.viewCache.add(img);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Called by the pager for the page in front; the current view and position are kept for
        // getCurrentView and getmPosition.
        this.currentView = (PinchImageView) object;
        pager.setMainPinchImageView(currentView);
        this.mPosition = position;
    }

    public PinchImageView getCurrentView() {
        return currentView;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * Counts how many more getItemPosition calls must answer POSITION_NONE after a data change.
     */
    private int mChildCount = 0;

    private callBack callBack;

    public void setCallBack(HistoryPictruePagerAdapter.callBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before super so the pager's getItemPosition calls during the update see it; with 5
        // items the first 5 calls return POSITION_NONE, so every page is destroyed and rebuilt
        // with fresh data.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        // Once the counter reaches 0, the default answer (POSITION_UNCHANGED) lets pages stay.
        return super.getItemPosition(object);
    }

    /**
     * Listener for remote loads: loadStart before the request, then loadError or loadSuccess from
     * the Glide listener. It may be left null, since every call is guarded.
     */
    public static interface callBack {

        void loadError();

        void loadStart();

        void loadSuccess();

    }
}
