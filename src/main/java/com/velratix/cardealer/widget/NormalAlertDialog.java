/*
 * The Builder collects settings in fields, and build passes them to the private constructor, which
 * creates the BaseDialog and all its views at once. Changing the Builder afterwards therefore does
 * not affect a dialog already built. The outer object only holds that BaseDialog and forwards show
 * and dismiss to it. getDialog exposes it for other Dialog calls.
 */
package com.velratix.cardealer.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.utils.DensityUtils;
import com.velratix.cardealer.widget.dialog.BaseDialog;

/**
 * Alert with an optional title, a content text and one or two buttons, built by Builder. A
 * button without a listener only dismisses.
 */
public class NormalAlertDialog {

    public interface onBtnClickListener {
        void onBtnClick(NormalAlertDialog dialog, View btn);
    }

    private final BaseDialog mDialog;

    private NormalAlertDialog(Builder builder) {
        Context context = builder.mContext;
        mDialog = new BaseDialog(context);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        int pad = DensityUtils.dp2px(context, 20);
        body.setPadding(pad, pad, pad, pad);
        // A null or empty title adds no title view, so the content sits directly under the top
        // padding.
        if (!TextUtils.isEmpty(builder.mTitle)) {
            TextView title = text(context, builder.mTitle, 17, builder.mTitleLoaction);
            // 0 means the title color was not set, so a color of exactly 0 (fully transparent)
            // falls back to text_black.
            title.setTextColor(builder.mTitleColor != 0 ? builder.mTitleColor : context.getResources().getColor(R.color.text_black));
            title.setPadding(0, 0, 0, pad / 2);
            body.addView(title);
        }
        // The content view is always added, and it shows empty text when no content was set.
        TextView content = text(context, builder.mContent, 15, builder.mContentLoaction);
        content.setTextColor(context.getResources().getColor(R.color.text_black));
        body.addView(content);
        mDialog.setContainerView(body);

        // A null right text gives one button: the left text and left listener go to confirm, and
        // cancel is hidden. With both texts, left maps to cancel and right to confirm; for
        // example, setBtnText("A","B") gives cancel "A" and confirm "B".
        boolean one = builder.mRightText == null;
        mDialog.hideCancel(one);
        if (one) {
            mDialog.setConfirmText(builder.mLeftText);
            mDialog.setConfirmListener(listener(builder.mLeftClick));
        } else {
            mDialog.setCancelText(builder.mLeftText);
            mDialog.setCancelListener(listener(builder.mLeftClick));
            mDialog.setConfirmText(builder.mRightText);
            mDialog.setConfirmListener(listener(builder.mRightClick));
        }
        // Defaults to true unless the Builder turned it off.
        mDialog.setCanceledOnTouchOutside(builder.mCanceledOnTouchOutside);
    }

    private View.OnClickListener listener(onBtnClickListener l) {
        // A null listener stays null. Otherwise the callback receives this wrapper and the clicked
        // view, not the BaseDialog.
        return l == null ? null : v -> l.onBtnClick(this, v);
    }

    private static TextView text(Context context, CharSequence text, int sp, Builder.Loaction loaction) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // LEFT maps to START and RIGHT to END. CENTER, or null, maps to CENTER_HORIZONTAL.
        view.setGravity(loaction == Builder.Loaction.LEFT ? Gravity.START
                : loaction == Builder.Loaction.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public static class Builder {

        public enum Loaction {
            LEFT, CENTER, RIGHT
        }

        private final Context mContext;
        private String mTitle;
        private int mTitleColor;
        private Loaction mTitleLoaction = Loaction.CENTER;
        private String mContent;
        private Loaction mContentLoaction = Loaction.CENTER;
        /**
         * With no setBtnText call there is one button carrying this default label.
         */
        private String mLeftText = "确定";
        private String mRightText;
        private boolean mCanceledOnTouchOutside = true;
        private onBtnClickListener mLeftClick;
        private onBtnClickListener mRightClick;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitleText(String title) {
            mTitle = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            mTitleColor = color;
            return this;
        }

        public Builder setTitleLoaction(Loaction loaction) {
            mTitleLoaction = loaction;
            return this;
        }

        public Builder setContentText(String content) {
            mContent = content;
            return this;
        }

        public Builder setContentLoaction(Loaction loaction) {
            mContentLoaction = loaction;
            return this;
        }

        public Builder setBtnText(String text) {
            mLeftText = text;
            // Clearing the right text switches the builder back to one button, even after the
            // two-argument form was used.
            mRightText = null;
            return this;
        }

        public Builder setBtnText(String left, String right) {
            mLeftText = left;
            mRightText = right;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setOnBtnClick(onBtnClickListener listener) {
            // Sets only the left listener; the right listener keeps any earlier value.
            mLeftClick = listener;
            return this;
        }

        public Builder setOnBtnClick(onBtnClickListener left, onBtnClickListener right) {
            mLeftClick = left;
            mRightClick = right;
            return this;
        }

        public NormalAlertDialog build() {
            return new NormalAlertDialog(this);
        }
    }
}
