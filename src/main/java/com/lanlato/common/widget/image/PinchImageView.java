/*
 * Adds pinch zoom and drag on top of ImageView's normal drawing, because onDraw applies zoomMatrix
 * before the image's own scaleType drawing. Touches feed a scale detector that zooms around the
 * pinch focus within 1x..4x. Outside a pinch they feed a gesture detector that pans only while
 * zoomed. Both then clamp the translation so the zoomed picture keeps covering the view.
 * canScrollHorizontally reports whether panning still has room, so a scrolling parent can decide
 * whether to take the swipe.
 */
package com.lanlato.common.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Description: 可双指缩放、放大后可拖动的 ImageView。
 * 缩放作用在按 scaleType 绘制好的画面上（1 到 MAX_SCALE 倍），画面始终铺满控件，不会拖出空白。
 */
public class PinchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    /**
     * Only ever receives equal-factor scales and translations, so MSCALE_X alone gives the zoom
     * level.
     */
    private final Matrix zoomMatrix = new Matrix();
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        super(context);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // Example: at 3.5x a factor of 1.5 would give 5.25, which is clamped to 4, so the
                // applied factor is 4 / 3.5 ≈ 1.14.
                float factor = target / scale;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() <= 1f) return false;
                // Scroll distances are old position minus new position, hence the negation so the
                // content follows the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                fixTranslation();
                invalidate();
                return true;
            }
        });
    }

    /**
     * Description: 恢复到未缩放状态
     */
    public void reset() {
        zoomMatrix.reset();
        invalidate();
    }

    private float getScale() {
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** 限制平移，使放大后的画面覆盖整个控件 */
    private void fixTranslation() {
        zoomMatrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        // Example: width 1000 at 2x gives minX = -1000, so tx stays in -1000..0 and neither edge
        // of the zoomed picture moves inside the view.
        float minX = getWidth() - getWidth() * scale;
        float minY = getHeight() - getHeight() * scale;
        float tx = Math.max(minX, Math.min(0, values[Matrix.MTRANS_X]));
        float ty = Math.max(minY, Math.min(0, values[Matrix.MTRANS_Y]));
        zoomMatrix.postTranslate(tx - values[Matrix.MTRANS_X], ty - values[Matrix.MTRANS_Y]);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        zoomMatrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        if (scale <= 1f) return false;
        float tx = values[Matrix.MTRANS_X];
        // A negative direction can scroll while the left part is off-screen (tx < 0); a positive
        // one can while the right edge lies beyond the view's width.
        return direction < 0 ? tx < 0 : tx > getWidth() - getWidth() * scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With two fingers down the parent is asked not to intercept, so a scrolling container
        // cannot take over the pinch.
        if (event.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        // Panning is skipped during a pinch so focus movement does not also drag the image.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clamp bounds depend on width and height, so the zoom restarts whenever the size
        // changes.
        reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.concat(zoomMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
