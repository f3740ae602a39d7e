/*
 * Shows a centered dialog titled with the constructor's text, holding one edit field plus cancel,
 * confirm and delete controls. ButterKnife injects the views in onCreate, so the setters that
 * touch views work only once the dialog has been created, as by show. Confirm trims the text and
 * shows a toast instead when isEmoji finds a match; otherwise it hands the text to the confirm
 * listener. Delete calls the delete listener and cancel dismisses; neither confirm nor delete
 * dismisses the dialog here.
 */
package com.velratix.cardealer.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velratix.cardealer.R;
import com.velratix.cardealer.utils.LimitInputUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagDialog extends Dialog {
    private Activity context;
    ConfirmListenter confirmListenter;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.store_et)
    EditText store_et;
    private String title;
    DeleteListener deleteListener;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_tag)
    TextView tvTag;

    public TagDialog(Activity context, String title) {
        super(context, R.style.UrgentDialog);
        this.context = context;
        this.title = title;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tag);
        // Touches outside no longer close it; cancel, or the back key under the default cancelable
        // setting, still do.
        setCanceledOnTouchOutside(false);
        // Binding must come before the next line, since title_tv is null until ButterKnife sets
        // it.
        ButterKnife.bind(this);
        title_tv.setText(title);
        initView();
        initData();
        initEvent();

    }

    private void initView() {
        WindowManager wm = context.getWindowManager();
        //设置宽度
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // For example, a 1080px wide display gives a dialog 918px wide.
        p.width = (int) (width * 0.85); // 宽度设置为屏幕的0.85
        window.setGravity(Gravity.CENTER);
    }

    private void initData() {

    }

    private void initEvent() {
        LimitInputUtils.limitEmoji(store_et);
    }

    @OnClick({R.id.cancel, R.id.confirm, R.id.tv_delete})
    public void viewOnclick(View view) {

        switch (view.getId()) {
            case R.id.cancel:
                this.dismiss();
                break;
            case R.id.confirm:
                // With no confirm listener a confirm click does nothing, not even the character
                // check.
                if (confirmListenter != null) {

                    // The check and the value passed on both use the trimmed text, so leading and
                    // trailing spaces never reach the listener.
                    if (isEmoji(store_et.getText().toString().trim())) {
                        ToastUtil.showShort(context, "不能含有非法字符", R.mipmap.icon_fail);
                        return;
                    }
                    confirmListenter.confirm(store_et.getText().toString().trim());

                }
                break;
            case R.id.tv_delete:
                // With no delete listener the click does nothing.
                if (deleteListener != null) {
                    deleteListener.delete();

                }
                break;
        }
    }

    public boolean isEmoji(String str) {
        // Matches a single character from any of three code ranges, two written as surrogate
        // pairs; one match anywhere makes the result true. The pattern is compiled again on each
        // call.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        Matcher emojiMatcher = emoji.matcher(str);

        if (emojiMatcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * Receives the trimmed text that passed the isEmoji check.
     */
    public interface ConfirmListenter {
        void confirm(String path);
    }

    public void setConfirmListenter(ConfirmListenter confirmListenter) {
        this.confirmListenter = confirmListenter;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setHintText(String title) {
        // Null or empty input keeps the current hint; like the other view setters this needs
        // store_et bound, so call it after onCreate.
        if (TextUtils.isEmpty(title)) return;
        store_et.setHint(title);
    }

    public void setTextStr(String title) {
        if (TextUtils.isEmpty(title)) return;
        // Null or empty input is ignored, so this cannot clear the field.
        store_et.setText(title);
    }

    public void setDeleteVisible(boolean flag) {
        tvDelete.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void setTagVisible(boolean flag) {
        tvTag.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public interface DeleteListener {
        void delete();
    }
}
