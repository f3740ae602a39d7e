/*
 * Runs the password-reset screen's logic between the view and the model. Text changes in the two
 * fields decide which buttons are enabled, and clicks start the code request or the code check.
 * Both network results come back through onRequestCallBack. A successful check opens the
 * set-password screen for the same phone and closes this one.
 */
package com.velratix.cardealer.model.forget;

import android.text.TextUtils;

import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.model.setpwd.SetPwdActivity;

public class ForgetPassPresenter extends ForgetPassContract.Presenter implements RequestListener {
    /**
     * Passed to setFocusInView, where 2 selects the code field.
     */
    private static final Integer CODE = 2;
    private AppApplication application;

    @Override
    protected void onStart() {
        application = (AppApplication) mView.getMyActivity().getApplication();
    }

    /**
     * 通过验证码登录
     */
    @Override
    void loginFromCode() {
        if (mView == null) {
            return;
        }
        // The request is queued first and the loading dialog shown right after; the check-code
        // branch of onRequestCallBack dismisses it.
        mModel.checkCode(mView.getPhone(), mView.getCodeOrPwd(), this);
        mView.showDialog("加载中...");
    }

    /**
     * 获取验证码
     */
    @Override
    void getCodeProcess() {
        String phone = mView.getPhone();
        // The countdown starts at once, without waiting for the response. If the request fails,
        // onRequestCallBack stops it so the button can be used again.
        mModel.getCode(phone, this);
        // 60000 is the total handed to the activity's timer, which counts it down in steps of
        // 1000.
        mView.startCountDown(60000);
        mView.setFocusInView(CODE);
    }

    /**
     * 电话输入框监听
     */
    @Override
    void phoneChange(CharSequence input_phone) {
        // The length test runs first, so checkPhoneLeg and its toast only run at exactly 11
        // characters. For example, "13800000000" enables get-code, while "23800000000" shows the
        // toast and clears the field.
        if (input_phone.length() == 11 && checkPhoneLeg(input_phone.toString())) {
            mView.setGetCodeBtnEnable(true);
            // On a valid phone, the confirm button depends only on the code field being non-empty,
            // whatever its length.
            checkBindEnable(mView.getCodeOrPwd(), input_phone.toString());
        } else {
            mView.setGetCodeBtnEnable(false);
            mView.setNextBtnEnable(false);
        }
    }

    /**
     * 验证码输入框监听
     */
    @Override
    void codeChange(CharSequence input_code) {
        String code = mView.getCodeOrPwd();
        String phone = mView.getPhone();
        // Only an input of exactly 4 characters can enable confirm: "1234" with a non-empty phone
        // enables it, while "123" passes null and disables it.
        if (input_code.length() == 4) {
            checkBindEnable(code, phone);
        } else {
            checkBindEnable(null, phone);
        }
    }

    /**
     * 检查绑定按钮的状态
     */
    private void checkBindEnable(String input_code, String input_phone) {
        // Both strings must be non-null and non-empty; a null code always disables the button.
        if (!TextUtils.isEmpty(input_phone) && !TextUtils.isEmpty(input_code)) {
            mView.setNextBtnEnable(true);
        } else {
            mView.setNextBtnEnable(false);
        }
    }

    /**
     * 手机号是否合格
     */
    private boolean checkPhoneLeg(String phone) {
        // Accepts an 11-character number starting with 1; on rejection it also clears the phone
        // field.
        if (phone.startsWith("1") && phone.length() == 11) {
            return true;
        }
        mView.showShortToast("请输入正确的手机号码", false);
        mView.setPhone("");
        return false;
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean success, String msg, Object data) {
        switch (requestCode) {
            case ForgetPassModel.REQUEST_CHECK_CODE:
                mView.dismissDialog();
                if (success) {
                    // Passes the phone still shown in the field and then finishes this screen, so
                    // back does not return here.
                    SetPwdActivity.goInto(mView.getMyActivity(), mView.getPhone());
                    mView.getMyActivity().finish();
                } else {
                    mView.showShortToast(msg, false);
                }
                break;
            case ForgetPassModel.REQUEST_GET_CODE:
                // On success nothing is done here, and the countdown keeps running.
                if (!success) {
                    mView.stopCountDown();
                }
                break;
            default:
                // Any other code stops the countdown and dismisses the dialog.
                mView.stopCountDown();
                mView.dismissDialog();
                break;
        }
    }
}
