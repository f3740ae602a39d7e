/*
 * Builds all of its content in code: a white vertical box with 20dp padding, holding an
 * indeterminate spinner and the centered message below it. Nothing is kept in fields, so the
 * message is fixed once the dialog is constructed.
 */
package com.velratix.cardealer.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.utils.DensityUtils;

/**
 * Spinner with a message, shown while the camera is being configured.
 */
public class CameraLoaddingDialog extends Dialog {

    public CameraLoaddingDialog(Context context, String message) {
        super(context, R.style.UrgentDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        int pad = DensityUtils.dp2px(context, 20);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        // A top padding of half the outer padding (10dp) separates the text from the spinner.
        text.setPadding(0, pad / 2, 0, 0);
        root.addView(text);
        setContentView(root);
    }
}
