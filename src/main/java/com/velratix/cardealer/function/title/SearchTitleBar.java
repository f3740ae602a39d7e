/*
 * Makes the title a single-line search EditText on a light grey rounded background, and shows the
 * right text as 搜索 from the start.
 */
package com.velratix.cardealer.function.title;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar whose title is a search field; the right text is shown as the search button.
 */
public class SearchTitleBar extends AbsTitleBar {

    public SearchTitleBar(Activity activity) {
        super(activity);
        // The base constructor has already built the right text view, so it can be set and shown
        // here.
        setTitleRightText("搜索");
        isShowTitleRightText(true);
    }

    @Override
    protected TextView createTitleView(Context context) {
        EditText editText = new EditText(context);
        editText.setSingleLine();
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setTextColor(TEXT_COLOR);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setPadding(dp(context, 12), 0, dp(context, 12), 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F2F2F2"));
        background.setCornerRadius(dp(context, 16));
        editText.setBackground(background);
        return editText;
    }

    /**
     * The field fills the bar between the back button and the search button.
     */
    @Override
    protected RelativeLayout.LayoutParams titleLayoutParams(Context context, int backId, int rightId) {
        // Does not call super, so the base title styling (17sp, centred, ellipsis) is skipped and
        // the EditText keeps the styling from createTitleView. RIGHT_OF and LEFT_OF use the ids
        // generated for the back button and the right group, so the MATCH_PARENT width spans the
        // gap between them, 32dp tall.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 32));
        params.addRule(RelativeLayout.RIGHT_OF, backId);
        params.addRule(RelativeLayout.LEFT_OF, rightId);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        return params;
    }
}
