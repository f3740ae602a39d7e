/*
 * Presenter that enables confirm only when both fields have at least 6 characters. On confirm it
 * checks that the entries match and that a phone number was passed in, then starts the reset. When
 * the model reports back, it hides the dialog and shows the result; on success it finishes the
 * screen after a short delay.
 */
package com.velratix.cardealer.model.setpwd;

import android.content.Intent;
import android.os.Handler;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.listener.RequestListener;

public class SetPwdPresent extends SetPwdContract.Presenter implements RequestListener {

    @Override
    void setPasswordPross(Intent intent) {
        // The match check runs on click rather than in checkConfirmEnable, so mismatched entries
        // of valid length still enable the button.
        if (!mView.getPassword().equals(mView.getConfirmPass())) {
            mView.showShortToast("两次密码输入不一致", false);
            return;
        }
        String tel = intent.getStringExtra("tel");
        // A missing or blank tel returns silently, with no toast or dialog.
        if (StringUtils.isBlank(tel)) {
            return;
        }
        mView.showDialog();
        // Sends the confirm value, which equals the password after the check above.
        mModel.resetPass(tel, mView.getConfirmPass(), this);
    }

    @Override
    void passChanged(CharSequence s) {
        checkConfirmEnable(s.toString(), mView.getConfirmPass());
    }

    @Override
    public void confirmPassChanged(String s) {
        checkConfirmEnable(mView.getPassword(), s.toString());
    }

    public void checkConfirmEnable(String newpass, String conpass) {
        // Example: "abc12" has length 5 and disables the button, while "abc123" in both fields
        // enables it; equality is not checked here.
        if (StringUtils.isEmpty(newpass.toString()) || newpass.length() < 6
                || StringUtils.isEmpty(conpass.toString()) || conpass.length() < 6) {
            mView.setRegiestEnable(false);
        } else {
            mView.setRegiestEnable(true);
        }
    }

    @Override
    protected void onStart() {

    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean success, String detailInfo, Object errorInfo) {
        switch (requestCode) {
            case SetPwdModel.USER_RESETPASS:
                mView.dismissDialog();
                if (success) {
                    mView.showShortToast("密码重设成功，需重新登录", true);
                    // Waits 1000 ms before finishing so the success toast can be seen before the
                    // screen closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mView.getMyActivity().finish();
                        }
                    }, 1000);
                } else {
                    // detailInfo carries the error message from the model's onError.
                    mView.showShortToast(detailInfo, false);
                }
                break;
        }
    }
}
