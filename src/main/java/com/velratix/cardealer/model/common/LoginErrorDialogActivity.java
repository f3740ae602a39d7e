/*
 * Shows a dialog with a message taken from the launching intent. Once that dialog is dismissed, it
 * logs the user out, optionally opens the login screen, and finishes every activity except the
 * main one. Callers build the launch intent with one of the two factories. The dialog's button
 * dismisses the dialog, and the dismiss listener then runs the logout sequence.
 */
package com.velratix.cardealer.model.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.privalio.gz.common.utils.LogUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.widget.EcarDialog;

/**
 * Description:
 *      异常下线，弹框提示
 */
public class LoginErrorDialogActivity extends AbsTransparentActivity {

    public static final String PARAMS_MSG = "params_msg";
    public static final String PARAMS_TO_LOGIN = "params_to_login";

    /**
     * Created in init. onBackPressed checks it so that back presses are ignored while the dialog
     * is showing.
     */
    private EcarDialog mEcarDialog;

    /**
     * Read from the intent in onCreate. It is false when the extra is absent, as it is with the
     * two-argument factory.
     */
    private boolean mToLogin;

    public static Intent getCallingIntent(Context context, String msg) {
        Intent intent = new Intent(context, LoginErrorDialogActivity.class);
        intent.putExtra(PARAMS_MSG, msg);
        // NO_HISTORY keeps this activity out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    public static Intent getCallingIntent(Context context, String msg, boolean toLogin) {
        Intent intent = new Intent(context, LoginErrorDialogActivity.class);
        intent.putExtra(PARAMS_MSG, msg);
        intent.putExtra(PARAMS_TO_LOGIN, toLogin);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_login_error_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToLogin = getIntent().getBooleanExtra(PARAMS_TO_LOGIN, false);
        LogUtils.w("登录异常");
    }

    @Override
    protected void init() {
        String msg = getIntent().getStringExtra(PARAMS_MSG);
        mEcarDialog = new EcarDialog(this)
                .setTextModel(4369)
                .setTextFirst(msg)
                .setBtnModel(13107)
                .setBtnListener((dialog, v) -> dialog.dismiss());
        // Logout runs on any dismissal, not only a button press, so every way the dialog closes
        // ends the session.
        mEcarDialog.setOnDismissListener(dialog -> onLoginOut(mEcarDialog));
        mEcarDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the dialog shows, which leaves the button as the way to close it.
        if (mEcarDialog != null && mEcarDialog.isShowing()) {
            return;
        }
        super.onBackPressed();
    }

    private void onLoginOut(EcarDialog dialog) {
        UserInfo.loginOutByError();
        dialog.dismiss();
        if (mToLogin) {
            Navigation.getInstance(this).toLoginRegister();
        }
        AppManager.finishAllActivityExceptMain();
    }

    @Override
    protected boolean isTransparentActivity() {
        return true;
    }
}
