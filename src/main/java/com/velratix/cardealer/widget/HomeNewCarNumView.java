/*
 * Draws a badge, 50 dp square unless the specs say otherwise: a coloured triangle over the
 * upper-right half, clipped so its top-right corner is rounded. On top sits white right-aligned
 * text, "+0" until setText changes it, placed just right of centre in the upper half.
 */
package com.velratix.cardealer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velratix.cardealer.R;
import com.velratix.cardealer.utils.DensityUtils;
import com.velratix.cardealer.utils.ViewUtils;

public class HomeNewCarNumView extends View {

    public HomeNewCarNumView(Context context) {
        super(context);
        init();
    }

    public HomeNewCarNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HomeNewCarNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private final Path drawPath = new Path();

    private final Path clipPath = new Path();

    private final Paint paint = new Paint();

    private void init() {
        paint.setAntiAlias(true);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions pass this 50 dp default to ViewUtils.handleMeasure along with their
        // spec.
        int defaultSize = DensityUtils.dp2px(getContext(), 50);
        setMeasuredDimension(ViewUtils.handleMeasure(widthMeasureSpec, defaultSize), ViewUtils.handleMeasure(heightMeasureSpec, defaultSize));
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        RectF rectF = new RectF();
        rectF.set(0, 0, getWidth(), getHeight());
        // The radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top-right corner gets a 5 px radius. The path is rebuilt on each size change to
        // match the new bounds.
        float[] radii = new float[]{0, 0, 5, 5, 0, 0, 0, 0};
        clipPath.reset();
        clipPath.addRoundRect(rectF, radii, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackGround(canvas);
        drawText(canvas);
    }

    private void drawBackGround(Canvas canvas) {
        // Save and restore limit the clip to the background, so the text is drawn unclipped.
        canvas.save();
        // API 26 and later use the single-argument clip; older releases keep the Region.Op
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipPath(clipPath);
        } else {
            canvas.clipPath(clipPath, Region.Op.REPLACE);
        }
        paint.setColor(ContextCompat.getColor(getContext(), R.color.newCarNumBg));
        // Upper-right triangle of the view
        drawPath.reset();
        drawPath.moveTo(0, 0);
        drawPath.lineTo(getWidth(), 0);
        drawPath.lineTo(getWidth(), getHeight());
        drawPath.lineTo(0, 0);
        canvas.drawPath(drawPath, paint);
        canvas.restore();
    }

    private void drawText(Canvas canvas) {
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.RIGHT);
        int distance = DensityUtils.dp2px(getContext(), 1);
        // Text size follows the height: a 140 px tall view gets 40 px text.
        paint.setTextSize(getHeight() / 3.5f);
        final Rect rect = this.rect;
        paint.getTextBounds(text, 0, text.length(), rect);


        // With right alignment, x is the text's right edge, so the text starts 1 dp right of
        // centre. For example, width 140, 2 px per dp and 30 px wide text give x = 70+2+30 = 102;
        // wider text is clamped to the view's width.
        float x = getWidth() / 2 + distance + rect.width();
        x = x > getWidth() ? getWidth() : x;
        // The baseline sits 1 dp above the middle, keeping the text in the upper half where the
        // triangle is.
        float y = getHeight() / 2 - distance;
        y = y > getHeight() / 2 ? rect.height() : y;
        canvas.drawText(text, x, y, paint);
    }


    private String text = "+0";

    /**
     * Null or empty text is ignored and the old text is kept; postInvalidate lets this be called
     * off the UI thread.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            postInvalidate();
        }
    }

    /**
     * Reused by drawText for the text bounds, so onDraw does not allocate.
     */
    private final Rect rect = new Rect();


}
