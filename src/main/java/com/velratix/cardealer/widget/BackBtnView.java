/*
 * Back button that draws a fixed arrow image above the white label 返回 at hard-coded dp positions.
 * Each constructor reads the display density once and then creates both children. onMeasure uses
 * only the suggested minimum size as limited by the parent. onLayout places the children at fixed
 * offsets and ignores the bounds it is passed.
 */
package com.velratix.cardealer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratix.cardealer.R;

public class BackBtnView extends ViewGroup {
	private float mDensity;
	private TextView back_textView;
	private ImageView back_imageView;
	
	public BackBtnView(Context context) {
		super(context);
		mDensity = getResources().getDisplayMetrics().density;
		initView(context);
	}
	
	public BackBtnView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDensity = getResources().getDisplayMetrics().density;
		initView(context);
	}
	
	private void initView(Context context){
		back_imageView = new ImageView(context);
		back_imageView.setImageResource(R.mipmap.icon_shot_back);
		addView(back_imageView);
		// This text view paints the label itself: 14 dp, centred horizontally and 6 dp below its
		// vertical centre. Any text set on it is never drawn.
		back_textView =  new TextView(context) {  
	        @Override  
	        protected void onDraw(Canvas canvas) {  
	            Paint p = new Paint();  
	            p.setTextAlign(Paint.Align.CENTER);  
	            p.setColor(0xFFFFFFFF);  
	            p.setTextSize((int)(14 * mDensity)); 
	            p.setTypeface(Typeface.MONOSPACE);  
	            p.setFlags(Paint.ANTI_ALIAS_FLAG);  
	            canvas.drawText("返回", (canvas.getWidth() / 2),  
	                    (canvas.getHeight() / 2) + 6 * mDensity, p);  
	        };  
	    };
		addView(back_textView);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Under EXACTLY the spec size is used. Under AT_MOST the result is the smaller of the
		// suggested minimum and the spec size, so the view does not grow to fit its children.
		int w = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(w, h);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if(back_textView != null){
			// The incoming l, t, r, b are overwritten. At density 2 the text sits at x 0–90 px, y
			// 60–120 px, and the image at x 10–80 px, y 10–50 px.
			b = (int)(60 * mDensity);
			t = (int)(30  * mDensity);
			r = (int)(45  * mDensity);
			l = 0;
			back_textView.layout(l, t, r, b); 
		}
		if(back_imageView != null){
			int l_image = (int)(5 * mDensity);
			int t_image = (int)(5  * mDensity);
			int r_image = (int)(40  * mDensity);
			int b_image = (int)(25  * mDensity);
			back_imageView.layout(l_image, t_image, r_image, b_image); 
		}
	}
}
