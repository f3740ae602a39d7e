/*
 * Edits a free-text memo. The caller passes the current text as the "memo" extra, and the screen
 * shows it with a live character count. On save, the trimmed text goes back in the same extra with
 * RESULT_OK. Back with non-blank text first asks for confirmation through a dialog that is built
 * once and reused; back with blank text leaves at once. The presenter and model are wired in but
 * do nothing, so all behaviour lives in this activity's callbacks.
 */
package com.velratix.cardealer.model.modify.mark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.EmojiUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.widget.dialog.TipsDialog;
import com.velratix.cardealer.application.Constants;

/**
 * description： 备注
 */
public class ReMarkActivity extends BaseActivity<ReMarkPresenter, ReMarkModel> implements ReMarkContract.View {

    /**
     * Back-confirm dialog, created on the first back press with non-blank text and reused on every
     * later press.
     */
    private TipsDialog mDialog;
    @BindView(R.id.actionbar_title)
    TextView title;
    @BindView(R.id.memo_et)
    EditText memo_et;
    @BindView(R.id.count_tv)
    TextView count_tv;
    @BindView(R.id.actionbar_confirm)
    TextView mTvConfirm;

    /**
     * Builds a launch intent that carries the memo under the same "memo" key the save path writes
     * back.
     */
    public static Intent getCallingIntent(Context context, String msg) {
        Intent intent = new Intent(context, ReMarkActivity.class);
        intent.putExtra("memo", msg);
        return intent;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_remark;
    }

    @Override
    protected void initView() {
        title.setText("车辆信息");
        // The text class with the multi-line flag makes this a multi-line field, and setSingleLine(false) keeps it so.
        memo_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        EmojiUtils.addEmojiFilter(memo_et);
        memo_et.setSingleLine(false);
        // Asks for the soft keyboard to show whenever the window takes focus, so the user can type
        // right away.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("保存");
    }

    @Override
    protected void initData() {
        String memo = getIntent().getStringExtra("memo");
        // A missing extra gives null, which becomes "" here so setText and the count work on an
        // empty string and show 0/200.
        if (StringUtils.isEmpty(memo)) {
            memo = "";
        }
        memo_et.setText(memo);
        // The count is written here directly rather than left to the watcher that initListener
        // adds.
        count_tv.setText(String.format("%s/200", memo_et.getText().toString().length()));
        // The cursor goes to the full length, after the last character.
        int memoLength = memo_et.getText().toString().length();
        if (memoLength > 0) {
            memo_et.setSelection(memoLength);
        }


    }

    @Override
    protected void initListener() {

        memo_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This counts the untrimmed text while save trims it, so "abc  " shows 5/200 but
                // saves "abc". Nothing in this class caps the length at 200.
                count_tv.setText(String.format("%s/200", memo_et.getText().toString().length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_confirm, R.id.tv_sample})
    public void viewOnclick(final View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                onBackPressed();
                break;
            case R.id.actionbar_confirm:
                // The trimmed text is written onto the launch intent, which is then returned as
                // the result, so the caller reads it under "memo".
                getIntent().putExtra("memo", memo_et.getText().toString().trim());
                setResult(Activity.RESULT_OK, getIntent());
                finish();
                break;
            case R.id.tv_sample:
                // A new dialog is built on each tap, and its single right button only dismisses
                // it.
                TipsDialog sampleDialog = new TipsDialog(this, getSupportFragmentManager());
                sampleDialog.setRightBtnText("确定");
                sampleDialog.setTips("样例", "车款热门保值好，一手车无过户，手续、发票等齐全；车况较好，0事故，保养好，公里数实表；真皮座椅，最高配，店中精品推荐。\n包提档，全保险到明年2月；随时可约xx地点看车，有意者欢迎致电。");
                sampleDialog.setOnRightConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sampleDialog.dismiss();
                    }
                });
                sampleDialog.show();
                break;
        }
    }

    public static void goInto(Activity activity, String remark) {
        Intent intent = new Intent(activity, ReMarkActivity.class);
        intent.putExtra("memo", remark);
        // When the user saves, the caller's onActivityResult receives this request code with
        // RESULT_OK and the memo.
        activity.startActivityForResult(intent, Constants.Modify.memo_requestCode);
    }

    @Override
    public void onBackPressed() {

        // Only trimmed text counts, so whitespace-only input exits without asking.
        if (!StringUtils.isEmpty(memo_et.getText().toString().trim())) {
            if (mDialog == null) {
                mDialog = new TipsDialog(this, getSupportFragmentManager());
                mDialog.setTips(null, "确定返回吗?");
                mDialog.setLeftBtnText("取消");
                mDialog.setRightBtnText("确定");
                mDialog.setOnLeftConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                mDialog.setOnRightConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        // Leaving through this button sets no result, so the caller gets
                        // RESULT_CANCELED and the edit is dropped.
                        finish();
                    }
                });
                mDialog.show();
            } else {
                // Later back presses toggle the existing dialog: a press while it shows closes it,
                // otherwise it opens again.
                if (mDialog.getCoreDialog().isShowing()) {
                    mDialog.dismiss();
                } else {
                    mDialog.show();
                }
            }
        } else {
            super.onBackPressed();
        }
    }
}
