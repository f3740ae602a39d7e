/*
 * Dialog built entirely in code: a vertical, rounded, dark, semi-transparent box holds a spinner
 * above a message line, shown on a transparent window. The constructor builds the views and then
 * goes through setMessageText, which is also how the text is changed later. tvMessage is the only
 * state the two share.
 */
package com.lanlato.common.widget.lodding;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlato.common.utils.CornerUtils;
import com.lanlato.common.utils.DensityUtils;

/**
 * Description: 加载中对话框（转圈 + 提示文字）
 */
public class LoadingDialog extends Dialog {

    private final TextView tvMessage;

    public LoadingDialog(Context context, String message) {
        super(context);
        int pad = DensityUtils.dp2px(context, 20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setMinimumWidth(DensityUtils.dp2px(context, 120));
        root.setPadding(pad, pad, pad, pad);
        // 0xcc000000 is black with alpha 0xcc (204 of 255, about 80% opaque). Its corners are
        // rounded by 8 dp.
        root.setBackgroundDrawable(CornerUtils.cornerDrawable(0xcc000000, DensityUtils.dp2px(context, 8)));

        root.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DensityUtils.dp2px(context, 10);
        root.addView(tvMessage, lp);
        // Called only after tvMessage is in the layout, so a null or empty message starts out
        // hidden.
        setMessageText(message);

        // Window features must be requested before setContentView, so these two calls cannot swap
        // places.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Without this, the dialog's default window background would show around the rounded
            // box.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Description: 修改提示文字，为空时隐藏文字
     */
    public void setMessageText(String message) {
        tvMessage.setText(message);
        // GONE rather than INVISIBLE: the hidden text also drops its 10 dp top margin, so the box
        // shrinks to just the spinner.
        tvMessage.setVisibility(message == null || message.length() == 0 ? android.view.View.GONE
                : android.view.View.VISIBLE);
    }
}
