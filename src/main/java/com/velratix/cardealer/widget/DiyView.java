/*
 * Draws a scan-frame overlay: everything outside a rounded rectangle is darkened, and short
 * L-shaped marks sit on the rectangle's four corners. onSizeChanged derives rectF and its rounded
 * path from the view size, and onDraw uses both. The rectangle is therefore only meaningful after
 * the first size change. init converts the corner radius, corner length and line width from dp to
 * pixels with the display density, so the frame looks the same on any screen.
 */
package com.velratix.cardealer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import cn.privalio.gz.common.utils.AppUtils;

import com.velratix.cardealer.R;

/**
 * 自定义View
 * 在圆角矩形区域以外绘制半透明遮罩，并在矩形四角绘制边角线
 */
public class DiyView extends View {
    private Path path = new Path();
    private RectF rectF = new RectF();

    /**
     * Pixel values; init overwrites all three with density-scaled ones.
     */
    private float cornerRadius = 12;
    private float cornerLength = 15;
    private float linewidth = 3;

    public DiyView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public DiyView(Context context, AttributeSet attr, int attr2) {
        this(context, null);
    }

    private Paint paint1;

    public DiyView(Context context) {
        super(context);
        init();
    }

    private void init() {
        paint1 = new Paint();
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setAntiAlias(true);

        cornerRadius = 5 * getResources().getDisplayMetrics().density;
        paint1.setTextSize(16 * getResources().getDisplayMetrics().density);
        // Draws in a software layer, since hardware-accelerated canvases did not support clipPath
        // on older API levels.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        paint2 = new Paint();
        paint2.setColor(Color.GREEN);
        paint2.setAntiAlias(true);
        cornerLength = 15 * getResources().getDisplayMetrics().density;
        linewidth = 3 * getResources().getDisplayMetrics().density;
    }

    private Paint paint2;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Worked example for an 800x1100 view: start_x 100, end_x 700 and offset 50 give start_y
        // 500 and end_y 600. The widened else branch then yields the rectangle (40, 500, 775,
        // 600).
        float start_x = getWidth() * 0.125f;
        float end_x = getWidth() - start_x;
        float start_y = getHeight() / 2f;
        float end_y = getHeight() / 2f;
        float offset = getHeight() / 22f;
        start_y -= offset;
        end_y += offset;


        path.reset();
        if (start_y > end_y) {
            int dif = h / 2;
            //出现在中间
            rectF.set(start_x - 50, dif, end_x + 50, dif + 70);//做了扩展
        } else
            rectF.set(start_x - 60, start_y, end_x + 75, end_y);
        // The path has to be rebuilt here because onDraw clips with it on every frame.
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.save();
        // DIFFERENCE keeps only the area outside the path, so the fill below leaves the rectangle
        // clear.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        // Half-transparent black, with alpha 0x88.
        canvas.drawColor(0x88000000);
        // The clip is undone before the corner lines are drawn, so they are not cut off at the
        // rectangle edge.
        canvas.restore();

        paint1.setColor(AppUtils.getColor(R.color.color_0994FF));
        float cornerLength = this.cornerLength;
        float linewidth = this.linewidth;
        paint1.setStrokeWidth(linewidth);
        //第一象限
        canvas.drawLine(rectF.left - linewidth * 0.5f, rectF.top, rectF.left + cornerLength, rectF.top, paint1);//横向 偏一半
        canvas.drawLine(rectF.left, rectF.top, rectF.left, rectF.top + cornerLength, paint1);//垂直
        //第二象限
        canvas.drawLine(rectF.right - cornerLength, rectF.top, rectF.right + linewidth * 0.5f, rectF.top, paint1);//横向 偏一半
        canvas.drawLine(rectF.right, rectF.top, rectF.right, rectF.top + cornerLength, paint1);//垂直
        //第三象限
        canvas.drawLine(rectF.right - cornerLength, rectF.bottom, rectF.right + linewidth * 0.5f, rectF.bottom, paint1);//横向 偏一半
        canvas.drawLine(rectF.right, rectF.bottom - cornerLength, rectF.right, rectF.bottom, paint1);//垂直
        //第四象限
        canvas.drawLine(rectF.left - linewidth * 0.5f, rectF.bottom, rectF.left + cornerLength, rectF.bottom, paint1);//横向 偏一半
        canvas.drawLine(rectF.left, rectF.bottom - cornerLength, rectF.left, rectF.bottom, paint1);//垂直
    }
}
