/*
 * Builds the whole dialog layout in code as a vertical stack: title, a weighted container for the
 * caller's view, a horizontal divider, and a row of cancel, centre divider and confirm. The hide
 * helpers keep the centre divider consistent with which buttons are visible. setSize sizes the
 * root and the container, and also the window unless setScreenWidthScaleFullHeight has already
 * fixed it. Apart from the views, the only state is the title-hide and full-height flags.
 */
package com.velratix.cardealer.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.utils.DensityUtils;

/**
 * Dialog with a title, a container for the caller's view and two bottom buttons (left cancel,
 * right confirm). Both buttons dismiss until a listener replaces that. The title shows only when it
 * has text. Default size: 80% of the screen width, content height.
 */
public class BaseDialog extends Dialog {

    private final LinearLayout mRoot;
    private final TextView mTitle;
    private final FrameLayout mContainer;
    private final View mDivider;
    private final LinearLayout mBtns;
    private final TextView mCancel;
    private final View mCenterDivider;
    private final TextView mConfirm;
    /**
     * Remembered so that setTitleText applies an earlier hide request to the new text.
     */
    private boolean mHideTitle;
    /**
     * Once true, setSize stops changing the window layout.
     */
    private boolean mFullHeight;

    public BaseDialog(Context context) {
        super(context, R.style.UrgentDialog);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundColor(Color.WHITE);
        int pad = DensityUtils.dp2px(context, 16);

        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setTextColor(context.getResources().getColor(R.color.text_black));
        mTitle.setPadding(pad, pad, pad, 0);
        // Starts hidden; it appears only after non-empty text is set.
        mTitle.setVisibility(View.GONE);
        mRoot.addView(mTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mContainer = new FrameLayout(context);
        // Height 0 with weight 1 lets the container take whatever height the title and buttons
        // leave; setSize switches this off for wrap-content heights.
        mRoot.addView(mContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mDivider = line(context);
        // A 1-pixel-high line between the content and the buttons.
        mRoot.addView(mDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mBtns = new LinearLayout(context);
        mCancel = button(context, "取消", R.color.text_gray);
        mCenterDivider = line(context);
        mConfirm = button(context, "确定", R.color.blue_0294F5);
        mBtns.addView(mCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // A 1-pixel-wide line between the two buttons.
        mBtns.addView(mCenterDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        mBtns.addView(mConfirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mRoot.addView(mBtns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Installs the dismiss-only default on both buttons.
        setCancelListener(null);
        setConfirmListener(null);
        setContentView(mRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The transparent window background means only the white root is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // For example, a 1080 px wide screen gives an 864 px dialog.
        setSize((int) (screenWidth() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int screenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    private static View line(Context context) {
        View view = new View(context);
        view.setBackgroundColor(context.getResources().getColor(R.color.dividerColor));
        return view;
    }

    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(context.getResources().getColor(color));
        int pad = DensityUtils.dp2px(context, 12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
        // Re-evaluates visibility for the new text under the current hide flag.
        isHideTitle(mHideTitle);
    }

    public void isHideTitle(boolean hide) {
        mHideTitle = hide;
        // Empty text hides the title even when hide is false.
        mTitle.setVisibility(hide || TextUtils.isEmpty(mTitle.getText()) ? View.GONE : View.VISIBLE);
    }

    public void setConfirmText(String text) {
        mConfirm.setText(text);
    }

    public void setCancelText(String text) {
        mCancel.setText(text);
    }

    /**
     * A null listener makes the button only dismiss.
     */
    public void setCancelListener(View.OnClickListener listener) {
        mCancel.setOnClickListener(listener != null ? listener : v -> dismiss());
    }

    public void setConfirmListener(View.OnClickListener listener) {
        mConfirm.setOnClickListener(listener != null ? listener : v -> dismiss());
    }

    public void hideCancel(boolean hide) {
        mCancel.setVisibility(hide ? View.GONE : View.VISIBLE);
        // The centre divider shows only when both buttons are visible.
        mCenterDivider.setVisibility(hide || mConfirm.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
    }

    public void hideConfirm(boolean hide) {
        mConfirm.setVisibility(hide ? View.GONE : View.VISIBLE);
        // Same rule as hideCancel, seen from the confirm side.
        mCenterDivider.setVisibility(hide || mCancel.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
    }

    public void hideBottomBtns(boolean hide) {
        mBtns.setVisibility(hide ? View.GONE : View.VISIBLE);
        // The horizontal divider goes with the button row, so no line is left at the bottom.
        mDivider.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void isHideDivider(boolean hide) {
        mDivider.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void isHideCenterDivider(boolean hide) {
        mCenterDivider.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Leaves only the caller's view: the bottom buttons and their divider go away, so the view's
     * own buttons close the dialog.
     */
    public void setBtnsDismiss() {
        hideBottomBtns(true);
    }

    public void setContainerView(View view) {
        // Clears any earlier view, so the container always holds one child.
        mContainer.removeAllViews();
        mContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * -1 is MATCH_PARENT and -2 WRAP_CONTENT. After setScreenWidthScaleFullHeight the window keeps
     * that size and only the content is sized.
     */
    public void setSize(int width, int height) {
        // FrameLayout params are used because, after setContentView, the root's parent is the
        // window's content frame.
        mRoot.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        ((LinearLayout.LayoutParams) mContainer.getLayoutParams()).weight = height == -2 ? 0 : 1;
        // For a wrap-content height (-2) the container also wraps, with no weight; any other
        // height gives it height 0 and weight 1, so it fills the space the title and buttons
        // leave.
        mContainer.getLayoutParams().height = height == -2 ? -2 : 0;
        if (!mFullHeight) {
            // Keeps the window the same size as the root.
            getWindow().setLayout(width, height);
        }
    }

    /**
     * A side panel at the right: scale of the screen width, full height.
     */
    public void setScreenWidthScaleFullHeight(float scale) {
        mFullHeight = true;
        Window window = getWindow();
        // A scale of 0.75 on a 1080 px screen gives an 810 px wide, full-height window.
        window.setLayout((int) (screenWidth() * scale), ViewGroup.LayoutParams.MATCH_PARENT);
        // END gravity places the window on the trailing edge, which is the right side in
        // left-to-right layouts.
        window.setGravity(Gravity.END);
    }

    public void setRootBackgroundResource(int res) {
        mRoot.setBackgroundResource(res);
    }

    public void setRootBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }
}
