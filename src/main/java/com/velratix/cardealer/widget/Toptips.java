/*
 * Adds a banner to the top of the activity's content frame and removes it again. The text view is
 * built once in the constructor and reused, so show and dismiss may be called repeatedly in any
 * order.
 */
package com.velratix.cardealer.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velratix.cardealer.utils.DensityUtils;

/**
 * Banner at the top of the activity explaining why the location permission is requested, shown
 * while the system permission prompt is up.
 */
public class Toptips {

    private final Activity mActivity;
    private final TextView mView;

    public Toptips(Activity activity) {
        mActivity = activity;
        mView = new TextView(activity);
        mView.setText("为了向您展示所在地区的车源和活动，需要获取您的位置信息。");
        mView.setTextColor(Color.WHITE);
        mView.setBackgroundColor(0xCC333333);
        int pad = DensityUtils.dp2px(activity, 12);
        mView.setPadding(pad, pad, pad, pad);
    }

    public void show() {
        // The parent check stops a second show from adding the same view again, which addView
        // would reject for a view that already has a parent.
        if (mView.getParent() == null) {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            content.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    public void dismiss() {
        // Removes the view from whatever parent holds it; does nothing when the banner is not
        // showing.
        if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
