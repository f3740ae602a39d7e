/*
 * Screen for changing the login password, with three password fields, a confirm button and a back
 * button in the action bar. Text changes in any field go to the presenter's checkEditText, which
 * toggles the confirm button. Tapping confirm calls confirmSubmit, which validates the fields and
 * submits them. The presenter calls back into the getters, toast and loading-dialog methods
 * defined here. Fields marked @BindView are assigned by ModifyPassActivity_ViewBinding.
 */
package com.velratix.cardealer.model.modifypass;

import android.text.Editable;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.listener.NoDoubleClickListener;
import com.velratix.cardealer.widget.ClearEdittext;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.lodding.LoadingDialog;

public class ModifyPassActivity extends BaseActivity<ModifyPassPresenter, ModifyPassModel> implements ModifyPassContract.View {

    @BindView(R.id.textView_confirm)
    TextView textView_confirm;

    @BindView(R.id.clearEdittext_checkNewPass)
    ClearEdittext clearEdittext_checkNewPass;

    @BindView(R.id.clearEdittext_newPass)
    ClearEdittext clearEdittext_newPass;

    @BindView(R.id.clearEdittext_oldPass)
    ClearEdittext clearEdittext_oldPass;
    @BindView(R.id.actionbar_back)
    View actionbar_back;
    @BindView(R.id.actionbar_title)
    TextView actionbar_title;

    /**
     * Held so only one loading dialog exists at a time; null means none is shown.
     */
    private LoadingDialog loaddingDialog;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_modifypass;
    }

    @Override
    protected void initView() {
        actionbar_title.setText("修改密码");
        // Starts disabled; only checkEditText enables it, once every field has at least six
        // characters.
        textView_confirm.setEnabled(false);
    }

    @Override
    protected void initData() {
        // One listener shared by all three fields: it accepts only ASCII letters and digits, so
        // spaces, symbols and other scripts are dropped as typed, and it reports a password
        // variation input type. Casting each ClearEdittext's first child to EditText relies on
        // that child being the inner text field.
        DigitsKeyListener keyListener = new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
                return numberChars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        };
        ((EditText)clearEdittext_oldPass.getChildAt(0)).setKeyListener(keyListener);
        ((EditText)clearEdittext_newPass.getChildAt(0)).setKeyListener(keyListener);
        ((EditText)clearEdittext_checkNewPass.getChildAt(0)).setKeyListener(keyListener);
    }

    @Override
    protected void initListener() {
        textView_confirm.setOnClickListener(listener);
        actionbar_back.setOnClickListener(listener);
        // All three fields share one text listener, so an edit in any of them re-checks all three.
        clearEdittext_checkNewPass.setTextChangeListener(textChangeListener);
        clearEdittext_newPass.setTextChangeListener(textChangeListener);
        clearEdittext_oldPass.setTextChangeListener(textChangeListener);
    }

    @Override
    public String getOldPass() {
        // Trimmed, so leading or trailing spaces never count toward the length checks in
        // confirmSubmit.
        return clearEdittext_oldPass.getText().trim();
    }

    @Override
    public String getNewPass() {
        return clearEdittext_newPass.getText().trim();
    }

    @Override
    public String getCheckPass() {
        return clearEdittext_checkNewPass.getText().trim();
    }


    @Override
    public void showToast(String msg, boolean success) {
        // Picks the success or failure icon from the flag.
        if(success)
        {
            ToastUtil.showShort(getMyActivity(), msg, R.mipmap.icon_success);
        }else {
            ToastUtil.showShort(getMyActivity(), msg, R.mipmap.icon_fail);
        }
    }

    @Override
    public void showLoadDialog(String msg) {
        // Skipped while the activity is finishing, so no dialog is attached to a closing window; a
        // second call while a dialog exists keeps the first dialog and its message.
        if (activity != null && !activity.isFinishing()) {
            if (null == loaddingDialog) {
                loaddingDialog = new LoadingDialog(activity, msg);
                loaddingDialog.show();
            }
        }
    }

    @Override
    public void dissLoadDialog() {
        // Nulling the reference lets the next showLoadDialog create a fresh dialog; with no dialog
        // this does nothing.
        if (null != loaddingDialog) {
            loaddingDialog.dismiss();
            loaddingDialog = null;
        }
    }

    @Override
    public void setComfirmBtnEnable(boolean b) {
        // The null check covers calls that arrive after unbind has cleared the field.
        if (null != textView_confirm) {
            textView_confirm.setEnabled(b);
        }
    }

    /**
     * Handles the confirm and back buttons, receiving taps through onNoDoubleClick from
     * NoDoubleClickListener.
     */
    NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.textView_confirm:
                    mPresenter.confirmSubmit();
                    break;
                case R.id.actionbar_back:
                    finish();
                    break;
            }
        }
    };

    ClearEdittext.TextChangeListener textChangeListener = new ClearEdittext.TextChangeListener() {
        @Override
        public void onTextChange(ClearEdittext view, EditText editText, Editable s) {
            // Passes the untrimmed text, unlike the getters that confirmSubmit uses.
            mPresenter.checkEditText(clearEdittext_oldPass.getText(),clearEdittext_newPass.getText(),clearEdittext_checkNewPass.getText());
        }
    };
}
