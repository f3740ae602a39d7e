/*
 * ViewPager that remembers which PinchImageView is the current page's image. When the adapter
 * reports a different image, the previous one is reset before the new one is stored. The nested
 * OnPageChangeListener only re-exports ViewPager's listener type under this class's name.
 */
package com.lanlato.common.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Description: 承载 PinchImageView 的 ViewPager。当前页（主图）放大时可在图内拖动，拖到边缘后才翻页；
 * 换页时上一张主图恢复原始大小。
 */
public class PinchImageViewPager extends ViewPager {

    private PinchImageView mainPinchImageView;

    public PinchImageViewPager(Context context) {
        super(context);
    }

    public PinchImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Description: 设置当前页的主图（由适配器的 setPrimaryItem 调用）
     */
    public void setMainPinchImageView(PinchImageView pinchImageView) {
        // A repeat call with the same view leaves its zoom alone. Only an image being replaced is
        // reset, and the very first call has nothing to reset.
        if (mainPinchImageView != null && mainPinchImageView != pinchImageView) {
            mainPinchImageView.reset();
        }
        mainPinchImageView = pinchImageView;
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
