// Stand-in for AutoLayout's AutoUtils (com.zhy.autolayout.utils), written from this app's callers.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Scales a view's px sizes from the design width to the screen width. The design width is the
 * manifest meta-data "design_width" (px); without it the factor is 1 and views stay as laid out.
 * Each view is scaled once, however often it is passed in (adapters call this on every bind).
 */
public class AutoUtils {

    private static final Map<View, Boolean> SCALED = new WeakHashMap<>();
    private static int sDesignWidth = -1;

    /** Width, height, margins, padding and text size of the view. */
    public static void auto(View view) {
        scale(view, true);
    }

    /** Width and height of the view. */
    public static void autoSize(View view) {
        scale(view, false);
    }

    private static void scale(View view, boolean all) {
        if (view == null || SCALED.put(view, Boolean.TRUE) != null) {
            return;
        }
        float f = factor(view.getContext());
        if (f == 1f) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = Math.round(lp.width * f);
            if (lp.height > 0) lp.height = Math.round(lp.height * f);
            if (all && lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(Math.round(mlp.leftMargin * f), Math.round(mlp.topMargin * f),
                        Math.round(mlp.rightMargin * f), Math.round(mlp.bottomMargin * f));
            }
            view.setLayoutParams(lp);
        }
        if (all) {
            view.setPadding(Math.round(view.getPaddingLeft() * f), Math.round(view.getPaddingTop() * f),
                    Math.round(view.getPaddingRight() * f), Math.round(view.getPaddingBottom() * f));
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * f);
            }
        }
    }

    private static float factor(Context context) {
        if (sDesignWidth < 0) {
            sDesignWidth = 0;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    sDesignWidth = info.metaData.getInt("design_width", 0);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // no meta-data: no scaling
            }
        }
        return sDesignWidth > 0 ? (float) context.getResources().getDisplayMetrics().widthPixels / sDesignWidth : 1f;
    }
}
