// Stand-in for PictureSelector's longimage.SubsamplingScaleImageView (com.luck.picture.lib.widget.longimage), written from this app's callers.
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows an image fitted to the view's width (long images scroll by dragging); with zoom enabled a
 * pinch zooms between 1x and 4x of that fit.
 */
public class SubsamplingScaleImageView extends ImageView {

    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mDragDetector;
    private boolean mZoomEnabled = true;
    private float mBaseScale = 1f;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                // Zoom is clamped between 1x and 4x of the width fit; the library instead takes
                // its bounds from its settable min and max scale.
                float factor = Math.max(mBaseScale, Math.min(mBaseScale * 4, current * detector.getScaleFactor())) / current;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        // Only dragging is handled here, with no fling or double-tap zoom as the library has.
        mDragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                mMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * The whole drawable is loaded through ImageView at once, unlike the library, which decodes
     * large images in subsampled tiles off the main thread.
     */
    public void setImage(ImageSource source) {
        setImageResource(source.resource);
        fit();
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        mZoomEnabled = zoomEnabled;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (mZoomEnabled) {
            mScaleDetector.onTouchEvent(event);
        }
        mDragDetector.onTouchEvent(event);
        return true;
    }

    private void fit() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        mBaseScale = (float) getWidth() / d.getIntrinsicWidth();
        mMatrix.setScale(mBaseScale, mBaseScale);
        float imageHeight = d.getIntrinsicHeight() * mBaseScale;
        if (imageHeight < getHeight()) {
            mMatrix.postTranslate(0, (getHeight() - imageHeight) / 2);
        }
        setImageMatrix(mMatrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Keeps the image over the view: no empty band where the image is larger than the view. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        float[] v = new float[9];
        mMatrix.getValues(v);
        float w = d.getIntrinsicWidth() * v[Matrix.MSCALE_X], h = d.getIntrinsicHeight() * v[Matrix.MSCALE_Y];
        float x = v[Matrix.MTRANS_X], y = v[Matrix.MTRANS_Y];
        float nx = w <= getWidth() ? (getWidth() - w) / 2 : Math.min(0, Math.max(getWidth() - w, x));
        float ny = h <= getHeight() ? (getHeight() - h) / 2 : Math.min(0, Math.max(getHeight() - h, y));
        mMatrix.postTranslate(nx - x, ny - y);
        setImageMatrix(mMatrix);
    }
}
