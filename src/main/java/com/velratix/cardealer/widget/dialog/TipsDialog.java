package com.velratix.cardealer.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.velratix.cardealer.R;
import com.velratix.cardealer.utils.DensityUtils;

/**
 * Message dialog: an optional title, the message and the two bottom buttons of CommonDialog.
 */
public class TipsDialog extends CommonDialog {

    private TextView mTvContent;

    public TipsDialog(Context context, FragmentManager manager) {
        super(context, manager);
    }

    @Override
    protected View initView(Context context) {
        mTvContent = new TextView(context);
        int pad = DensityUtils.dp2px(context, 20);
        mTvContent.setPadding(pad, pad, pad, pad);
        mTvContent.setGravity(Gravity.CENTER);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvContent.setTextColor(context.getResources().getColor(R.color.text_black));
        return mTvContent;
    }

    /**
     * A null or empty title hides the title row.
     */
    public void setTips(String title, CharSequence content) {
        mBaseDialog.setTitleText(title);
        mTvContent.setText(content);
    }
}
