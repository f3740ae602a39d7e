/*
 * Edits free text in an EditText with emoji filtered and a live "n/200" counter. The starting text
 * comes from getCallingIntent under the desc extra, and the title-bar 保存 text ends the screen. The
 * counter refreshes through the TextWatcher after every change and once more after the initial
 * text is set.
 */
package com.velratix.cardealer.model.modify.carDesc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.privalio.gz.common.utils.EmojiUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;

/**
 * Edits the car description (车况描述). "保存" returns RESULT_OK with the trimmed text under
 * RESULT_DESC; back leaves without a result.
 */
public class CarDescActivity extends BaseMVPActivity {

    public static final String RESULT_DESC = "result_desc";
    private static final String EXTRA_DESC = "desc";
    /**
     * Used only as the counter's denominator: 57 characters show "57/200".
     */
    private static final int MAX_LENGTH = 200;

    private EditText mEtDesc;
    private TextView mTvCount;

    public static Intent getCallingIntent(Context context, String currentText) {
        Intent intent = new Intent(context, CarDescActivity.class);
        intent.putExtra(EXTRA_DESC, currentText);
        return intent;
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_car_desc;
    }

    @Override
    protected void init() {
        setTitleText("车况描述");
        setTitleRightText("保存");
        isShowTitleRightText(true);
        // The counter counts characters before trimming, but the result drops leading and trailing
        // spaces, so "  abc " returns "abc".
        setTitleRightTextClick(v -> {
            setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_DESC, mEtDesc.getText().toString().trim()));
            finish();
        });

        mEtDesc = findViewById(R.id.et_desc);
        mTvCount = findViewById(R.id.tv_count);
        // Added before setText so the passed-in starting text also goes through the input filters,
        // which setText applies.
        EmojiUtils.addEmojiFilter(mEtDesc);
        mEtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
        // A missing extra gives null, which is replaced by an empty string before setText.
        String desc = getIntent().getStringExtra(EXTRA_DESC);
        mEtDesc.setText(desc == null ? "" : desc);
        // Puts the cursor at the end of the existing text.
        mEtDesc.setSelection(mEtDesc.getText().length());
        showCount();
    }

    private void showCount() {
        mTvCount.setText(String.format("%s/%s", mEtDesc.getText().length(), MAX_LENGTH));
    }
}
