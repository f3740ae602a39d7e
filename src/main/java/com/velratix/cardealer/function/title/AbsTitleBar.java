/*
 * Builds a white title bar in code: a vertical LinearLayout holding a 48dp RelativeLayout bar with
 * a divider under it. The back button sits at the left and a horizontal group holding the right
 * icon and right text sits at the right. The title view from createTitleView goes between them,
 * placed by titleLayoutParams. Both hooks run inside this constructor, so a subclass gets them
 * before its own constructor body runs. The right icon and right text start hidden, and the public
 * setters and show/hide methods act on the views kept in the final fields.
 */
package com.velratix.cardealer.function.title;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar that BaseMVPActivity puts above the screen's layout: a back button, the title view
 * (supplied by the subclass), an optional right icon and right text, and a divider below. Built in
 * code, so no screen layout carries it.
 */
public abstract class AbsTitleBar {

    /**
     * Shared dark grey for the back arrow tint, the title and the right text; SearchTitleBar
     * reuses it for its EditText.
     */
    protected static final int TEXT_COLOR = Color.parseColor("#333333");

    /**
     * Root view returned by getHeadBar; hideHeadBar hides it, and with it the divider it contains.
     */
    private final LinearLayout mHeadBar;
    private final View mDivider;
    private final TextView mTitleView;
    private final TextView mTitleRightText;
    private final ImageView mTitleRightIcon;

    public AbsTitleBar(Activity activity) {
        Context context = activity;
        mHeadBar = new LinearLayout(context);
        mHeadBar.setOrientation(LinearLayout.VERTICAL);
        mHeadBar.setBackgroundColor(Color.WHITE);

        RelativeLayout bar = new RelativeLayout(context);
        mHeadBar.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));

        ImageView back = new ImageView(context);
        // Generated ids let titleLayoutParams place the title relative to the back button and the
        // right group inside the RelativeLayout.
        back.setId(View.generateViewId());
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        back.setColorFilter(TEXT_COLOR);
        back.setScaleType(ImageView.ScaleType.CENTER);
        // Back runs the activity's onBackPressed, so any back handling the activity overrides also
        // applies to this button.
        back.setOnClickListener(v -> activity.onBackPressed());
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dp(context, 48), ViewGroup.LayoutParams.MATCH_PARENT);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(back, backParams);

        LinearLayout right = new LinearLayout(context);
        right.setId(View.generateViewId());
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setGravity(Gravity.CENTER_VERTICAL);
        mTitleRightIcon = new ImageView(context);
        mTitleRightIcon.setScaleType(ImageView.ScaleType.CENTER);
        // Hidden until isShowRightIcon(true); GONE takes no width, so the right group is only as
        // wide as its visible children.
        mTitleRightIcon.setVisibility(View.GONE);
        right.addView(mTitleRightIcon, new LinearLayout.LayoutParams(dp(context, 44), ViewGroup.LayoutParams.MATCH_PARENT));
        mTitleRightText = new TextView(context);
        mTitleRightText.setTextColor(TEXT_COLOR);
        mTitleRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleRightText.setGravity(Gravity.CENTER);
        mTitleRightText.setPadding(dp(context, 12), 0, dp(context, 12), 0);
        mTitleRightText.setVisibility(View.GONE);
        right.addView(mTitleRightText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(right, rightParams);

        // The title view is stored before titleLayoutParams runs because the base
        // titleLayoutParams styles mTitleView. A createTitleView override must not read subclass
        // fields, which are still unset while the super constructor runs.
        mTitleView = createTitleView(context);
        bar.addView(mTitleView, titleLayoutParams(context, back.getId(), right.getId()));

        mDivider = new View(context);
        mDivider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // Height is 1 raw pixel, not passed through dp, so the divider stays one pixel thick at
        // any density.
        mHeadBar.addView(mDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * The view that shows the title: a TextView, or an EditText for a search bar.
     */
    protected abstract TextView createTitleView(Context context);

    /**
     * Styles the title and centres it in the bar.
     */
    protected RelativeLayout.LayoutParams titleLayoutParams(Context context, int backId, int rightId) {
        // The styling is applied here rather than in createTitleView, so a subclass that overrides
        // this method without calling super also skips it.
        mTitleView.setTextColor(TEXT_COLOR);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Equal 96dp margins on both sides keep the title centred between the back button and the
        // right group. A title that does not fit is cut with an ellipsis at the end.
        params.leftMargin = dp(context, 96);
        params.rightMargin = dp(context, 96);
        return params;
    }

    /**
     * Converts dp to pixels using the display density and truncates toward zero: 12dp at density
     * 2.625 is 31.5, returned as 31.
     */
    protected static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public View getHeadBar() {
        return mHeadBar;
    }

    public void hideHeadBar() {
        mHeadBar.setVisibility(View.GONE);
    }

    public void isShowHeadDivider(boolean show) {
        mDivider.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String title) {
        mTitleView.setText(title);
    }

    public View getTitleView() {
        return mTitleView;
    }

    public void isShowTitleRightText(boolean show) {
        mTitleRightText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTitleRightText(String text) {
        mTitleRightText.setText(text);
    }

    public void setTitleRightTextColor(int color) {
        mTitleRightText.setTextColor(color);
    }

    public void setTitleRightTextClick(View.OnClickListener listener) {
        mTitleRightText.setOnClickListener(listener);
    }

    public TextView getTitleRightText() {
        return mTitleRightText;
    }

    /**
     * Returns this so the icon calls chain, for example
     * setTitleRightIcon(id).isShowRightIcon(true).setTitleRightIconClick(l).
     */
    public AbsTitleBar isShowRightIcon(boolean show) {
        mTitleRightIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public AbsTitleBar setTitleRightIcon(int resId) {
        mTitleRightIcon.setImageResource(resId);
        return this;
    }

    public AbsTitleBar setTitleRightIconClick(View.OnClickListener listener) {
        mTitleRightIcon.setOnClickListener(listener);
        return this;
    }
}
