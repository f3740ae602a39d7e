/*
 * Single-field text editor launched for a result. A caller builds the launch Intent with
 * getCallingIntent. init reads those extras to prefill the field, show a hint, cap the length and
 * optionally limit emoji. The confirm button returns the non-empty text under RESULT_CONTENT,
 * which the caller reads back with getResult.
 */
package com.velratix.cardealer.model.common;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.utils.LimitInputUtils;
import com.velratix.cardealer.widget.ToastUtil;

/**
 * 公用的editText输入框
 *
 */
public class CommonEdittextActivity extends BaseMVPActivity {

    public static final String PARAMS_TITLE = "params_title";
    public static final String PARAMS_CONTENT = "params_content";
    public static final String PARAMS_DESC = "params_desc";
    public static final String PARAMS_LENGTH = "params_length";
    public static final String PARAMS_FILTER_CHAR = "params_filter_char";
    public static final String RESULT_CONTENT = "result_content";

    /**
     * Passing -1 as limitLength means no length cap, because init treats -1 as absent.
     */
    public static Intent getCallingIntent(Context context, String title,
                                          String content, String desc, int limitLength, boolean isFilterChar) {
        Intent intent = new Intent(context, CommonEdittextActivity.class);
        intent.putExtra(PARAMS_TITLE, title);
        intent.putExtra(PARAMS_CONTENT, content);
        intent.putExtra(PARAMS_DESC, desc);
        intent.putExtra(PARAMS_LENGTH, limitLength);
        intent.putExtra(PARAMS_FILTER_CHAR, isFilterChar);
        return intent;
    }

    /**
     * Reads the text put there by onViewClicked, so data should be the Intent from a RESULT_OK
     * return.
     */
    public static String getResult(Intent data) {
        return data.getStringExtra(RESULT_CONTENT);
    }

    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.btn_sure)
    Button mBtnSure;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_common_edittext;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        setTitleText(intent.getStringExtra(PARAMS_TITLE));
        String content = intent.getStringExtra(PARAMS_CONTENT);
        if (!StringUtils.isEmpty(content)) {
            mEtText.setText(content);
            // Places the cursor after the prefilled text; for example, content "abc" puts it at
            // index 3.
            mEtText.setSelection(content.length());
        }
        String desc = intent.getStringExtra(PARAMS_DESC);
        if (!StringUtils.isEmpty(desc)) {
            mTvTips.setText(desc);
        }
        // -1 is both the missing-extra default and the no-limit value. Any other value, including
        // 0, replaces the field's filters with a single LengthFilter.
        int limitLength = intent.getIntExtra(PARAMS_LENGTH, -1);
        if (limitLength != -1) {
            InputFilter[] inputFilters;
            inputFilters = new InputFilter[1];
            inputFilters[0] = new InputFilter.LengthFilter(limitLength);
            mEtText.setFilters(inputFilters);
        }
        // Emoji limiting stays off unless the caller explicitly passed true.
        boolean isLimitEmoji = intent.getBooleanExtra(PARAMS_FILTER_CHAR, false);
        if (isLimitEmoji) {
            LimitInputUtils.limitEmoji(mEtText);
        }
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        String content = mEtText.getText().toString();
        // Empty input only shows a toast; no result is set and the screen stays open.
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showShort("不可为空");
            return;
        }
        Intent data = new Intent();
        data.putExtra(RESULT_CONTENT, content);
        setResult(RESULT_OK, data);
        finish();
    }
}
