/*
 * Password-reset screen with two password fields that accept only letters and digits. Each text
 * change is passed to the presenter, which turns the confirm button on or off through
 * setRegiestEnable. A confirm click hands the launching Intent to the presenter; that Intent
 * carries the "tel" extra written by goInto. The presenter calls back into showDialog,
 * dismissDialog and showShortToast during the request, and closes the screen through
 * getMyActivity.
 */
package com.velratix.cardealer.model.setpwd;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.widget.ClearEdittext;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.lodding.LoadingDialog;

public class SetPwdActivity extends BaseActivity<SetPwdPresent, SetPwdModel> implements SetPwdContract.View {


    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.clearEdittext_phone)
    ClearEdittext clearEdittext_phone;
    @BindView(R.id.clearEdittext_confirm)
    ClearEdittext clearEdittext_confirm;

    @BindView(R.id.textView_confirm)
    TextView textView_confirm;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initView() {
        // Confirm starts disabled and is only enabled by the presenter once both fields hold at
        // least 6 characters.
        textView_confirm.setEnabled(false);
    }

    @Override
    protected void initData() {
        // Restrict both password fields to ASCII letters and digits
        DigitsKeyListener keyListener = new DigitsKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                // DigitsKeyListener drops any typed or pasted character not in this 62-character
                // set, so spaces and symbols never reach the fields.
                return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        };
        // Assumes the first child of each ClearEdittext is its EditText; any other child type
        // makes this cast throw. One listener instance is shared by both fields.
        EditText editText = (EditText) clearEdittext_phone.getChildAt(0);
        editText.setKeyListener(keyListener);
        EditText reEdit = (EditText) clearEdittext_confirm.getChildAt(0);
        reEdit.setKeyListener(keyListener);
        actionbarTitle.setText("重置密码");
    }


    @Override
    protected void initPresenter() {
        // Gives the presenter this view and the model, which its later mView and mModel calls
        // depend on.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initListener() {
        clearEdittext_phone.setTextChangeListener(new ClearEdittext.TextChangeListener() {
            @Override
            public void onTextChange(ClearEdittext clearEdittext, EditText editText, Editable editable) {
                // Each edit re-checks the button using the new text of this field and the current
                // text of the other field.
                mPresenter.passChanged(editable.toString());
            }
        });
        clearEdittext_confirm.setTextChangeListener(new ClearEdittext.TextChangeListener() {
            @Override
            public void onTextChange(ClearEdittext clearEdittext, EditText editText, Editable editable) {
                mPresenter.confirmPassChanged(editable.toString());
            }
        });
    }

    @Override
    public String getPassword() {
        // Trimmed, and the presenter compares these trimmed values when checking that the two
        // entries match.
        return clearEdittext_phone.getText().toString().trim();
    }

    @Override
    public String getConfirmPass() {
        return clearEdittext_confirm.getText().toString().trim();
    }

    @Override
    public void showShortToast(String msg, boolean isOk) {
        // isOk picks the success or failure icon shown with the message.
        ToastUtil.showShort(getMyActivity(), msg, isOk ? R.mipmap.icon_success : R.mipmap.icon_fail);
    }

    @Override
    public void setRegiestEnable(boolean isEnable) {
        textView_confirm.setEnabled(isEnable);
    }

    @Override
    public BaseActivity getMyActivity() {
        return this;
    }

    @OnClick({R.id.actionbar_back, R.id.textView_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.textView_confirm:
                // Passes the launching Intent so the presenter can read the "tel" extra.
                mPresenter.setPasswordPross(getIntent());
                break;
        }
    }

    /**
     * Created on the first showDialog and reused after that.
     */
    private LoadingDialog dialog;

    @Override
    public void showDialog() {
        // Returns without showing anything while the activity is finishing, because showing a
        // dialog on a window that is going away is not supported.
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new LoadingDialog(this, "加载中...");
        }
        dialog.show();

    }

    @Override
    public void dismissDialog() {
        if (activity.isFinishing()) {
            return;
        }
        // Only dismisses a dialog that was created and is visible, so calling this before
        // showDialog does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    /**
     * Starts this screen with the phone number as the "tel" extra. If it is blank, the presenter
     * ignores confirm clicks after the match check.
     */
    public static void goInto(Activity activity,String tel){
        Intent intent=new Intent(activity,SetPwdActivity.class);
        intent.putExtra("tel",tel);
        activity.startActivity(intent);
    }
}
