/*
 * Draws a horizontal progress bar as two rounded rectangles. A white background covers the view,
 * or mwidth by mhight when those are non-zero. Over it sits a fill inset by 3 px whose right edge
 * scales with progress/max. setProgress triggers a redraw, while setMax only stores the value and
 * is picked up on the next draw.
 */
package com.velratix.cardealer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velratix.cardealer.R;
import com.lanlato.common.utils.DensityUtils;

/**
 * 自定义ProgressBar
 */

public class DiyProgressBar extends View {

    private Context context;
    private int progress = 0;
    private int max = 100;
    private int startX,startY;
    /**
     * A zero width or height means the measured size of the view is used instead.
     */
    private int mwidth = 0;
    private int mhight = 0;
    private Paint paint = new Paint();

    public DiyProgressBar(Context context) {
        this(context, null);
    }

    public int getMwidth() {
        return mwidth;
    }

    public void setMwidth(int mwidth) {
        this.mwidth = mwidth;
    }

    public int getMhight() {
        return mhight;
    }

    public void setMhight(int mhight) {
        this.mhight = mhight;
    }


    public DiyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();//刷新 重绘view 调用onDraw
    }


    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStrokeWidth(32);//画笔宽度
        //背景
        canvas.drawRoundRect(new RectF(startX,startY, mwidth == 0 ? getMeasuredWidth() : mwidth,
                mhight == 0 ? getMeasuredHeight() : mhight), DensityUtils.dp2px(context, 7),
                DensityUtils.dp2px(context, 7), paint);
        //进度，向内缩进3像素
        if (progress > 3) {
            paint.setColor(context.getResources().getColor(R.color.getcode_color));
            // Worked example: with progress 50, max 100 and width 200, the fill runs from x=3 to
            // 50/100*200-3 = 97.
            canvas.drawRoundRect(new RectF(startX+ 3 , startY + 3, ((float) progress / (float) max) * (mwidth == 0 ? getMeasuredWidth() : mwidth) - 3, (mhight == 0 ? getMeasuredHeight() : mhight) - 3),
                    DensityUtils.dp2px(context, 7), DensityUtils.dp2px(context, 7), paint);
        }


    }
}
