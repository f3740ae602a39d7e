/*
 * Presents a two-button tips dialog whose title, message, target type and comma-separated keywords
 * come from the launching intent. The first occurrence of each keyword in the message is colored
 * red. The right button opens a history screen chosen by the type, then dismisses the dialog and
 * finishes. The left button only dismisses the dialog and finishes. Back presses are ignored while
 * the dialog shows, so the buttons are the way out.
 */
package com.velratix.cardealer.model.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.widget.dialog.TipsDialog;

public class ReportCheckResultDialogActivity extends AbsTransparentActivity {

    public static final String PARAMS_MSG    = "params_msg";
    public static final String PARAMS_TITLE  = "params_title";
    public static final String PARAMS_TYPE   = "params_type";
    /**
     * Comma-separated list of words to color in the message. A blank or missing value means no
     * highlighting.
     */
    public static final String PARAMS_KEYWORDS = "params_keyWords";

    private TipsDialog mTipsDialog;

    public static Intent getCallingIntent(Context context, String title, String msg, int type, String keyWords) {
        Intent intent = new Intent(context, ReportCheckResultDialogActivity.class);
        intent.putExtra(PARAMS_TITLE, title);
        intent.putExtra(PARAMS_MSG, msg);
        intent.putExtra(PARAMS_TYPE, type);
        intent.putExtra(PARAMS_KEYWORDS, keyWords);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    @Override
    protected Integer getContentId() {
        // Reuses the login-error dialog's layout resource.
        return R.layout.activity_login_error_dialog;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        String msg = intent.getStringExtra(PARAMS_MSG);
        String keyWords = intent.getStringExtra(PARAMS_KEYWORDS);
        SpannableStringBuilder builder;
        if (!StringUtils.isBlank(keyWords)) {
            builder = getDefaultMsg(msg, keyWords);
        } else {
            builder = new SpannableStringBuilder(msg) ;
        }
        mTipsDialog =  new TipsDialog(this, getSupportFragmentManager());
        mTipsDialog.setTips(intent.getStringExtra(PARAMS_TITLE), builder);
        mTipsDialog.setOnRightConfirmListener(v -> {
            // The type is read when the button is pressed and defaults to 0. Types 1, 2 and 5 pass
            // themselves to toQueryHistory, and type 3 opens fast history with 1. Any other value,
            // including 0 and 4, only logs a warning, and the dialog still closes afterwards.
            int type = intent.getIntExtra(PARAMS_TYPE, 0);
            switch (type) {
                case 1:
                    Navigation.getInstance(this).toQueryHistory(1, false);
                    break;
                case 2:
                    Navigation.getInstance(this).toQueryHistory(2, false);
                    break;
                case 3:
                    Navigation.getInstance(this).toFastHistory(1, false);
                    break;
                case 5:
                    Navigation.getInstance(this).toQueryHistory(5, false);
                    break;
                default:
                    LogUtils.w("ReportCheckResultDialogActivity: PARAMS_TYPE error!");
                    break;
            }
            mTipsDialog.dismiss();
            finish();
        });
        mTipsDialog.setOnLeftConfirmListener(v -> {
            mTipsDialog.dismiss();
            finish();
        });
        mTipsDialog.show();
    }

    @Override
    public void onBackPressed() {
        if (mTipsDialog != null && mTipsDialog.isShowing()) {
            return;
        }
        super.onBackPressed();
    }

    private SpannableStringBuilder getDefaultMsg(String msg, String keyWords) {
        SpannableStringBuilder builder = new SpannableStringBuilder(msg);
        if (!StringUtils.isBlank(keyWords)) {
            // Tokens are not trimmed, so a value such as "a, b" makes the loop search for " b"
            // with its leading space.
            String[] arr = keyWords.split(",");
            for (int i = 0; i < arr.length; i++) {
                String s = arr[i];
                int index;
                if (msg.contains(s)) {
                    int len = s.length();
                    // indexOf finds only the first match, so a keyword that appears twice is
                    // colored once. For example, msg "abcab" with keyword "ab" gets a red span
                    // only over positions 0 to 2, with the end exclusive.
                    index = msg.indexOf(s);
                    builder.setSpan(new ForegroundColorSpan(Color.RED), index, index + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
        }
        return builder;
    }
}
