/*
 * Coordinates the rebinding screen: it validates the phone and code as they are typed, requests a
 * verification code, submits the change, and handles both replies in onRequestCallBack. The
 * account is read from the application in onStart and replaced by the server's copy after a
 * successful change. checkPhoneLeg shows a toast and clears the phone field whenever it rejects a
 * number. A successful change saves the account, and two seconds later the presenter opens the
 * login screen and closes this one.
 */
package com.velratix.cardealer.model.changebindphone;

import android.os.Handler;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.manager.UserInfo;

public class ChangePhonePresenter extends ChangePhoneContract.Presenter implements RequestListener {

    /**
     * Read from the application in onStart; initPage dereferences it, so onStart must have run
     * first.
     */
    private Account account;

    @Override
    protected void onStart() {
        account = ((AppApplication) mView.getMyActivity().getApplication()).getAccount();
    }

    @Override
    public void initPage() {
        mView.setTel(account.getUsername());
    }

    @Override
    public void getCode() {
        if (checkPhoneLeg(mView.getPhone())) {
            mModel.getCode(account, mView.getPhone(), this);
            // The countdown starts when the request is sent, before any reply arrives; a failed
            // reply cuts it short in processGetSign.
            mView.startCountDown(60 * 1000);
        }
    }

    @Override
    public void checkPhoneFormat(String tel) {
        // 检查手机号是否合法合适
        if (!StringUtils.isBlank(tel) && tel.length() >= 11 && checkPhoneLeg(tel)) {
            mView.setGetCodeEnable(true);
        } else {
            mView.setGetCodeEnable(false);
        }
    }

    /**
     * 判断所有的信息都被填写了，所有的东西都满足规则
     */
    @Override
    public void checkAllInfo(String code) {
        // A code of at least 4 characters plus a valid phone enables confirm; an invalid phone
        // here also shows the toast and clears the phone field.
        if (StringUtils.isBlank(code) || !checkPhoneLeg(mView.getPhone()) || code.length() < 4) {
            mView.setConfirmEnable(false);
        } else {
            mView.setConfirmEnable(true);
        }
    }

    /**
     * 保存信息，并刷新账号
     */
    @Override
    public void confirmChange() {
        mView.showLoadDialog("请稍等片刻...");
        mModel.changeUserName(account, mView.getPhone(), mView.getCode(), this);
    }

    private boolean checkPhoneLeg(String tel) {
        // Valid means exactly 11 characters, all digits, with a leading 1.
        if (tel.startsWith("1") && tel.length() == 11 && tel.matches("^[0-9]*$")) {
            return true;
        } else {
            mView.showToast("请输入正确手机号", false);
            mView.setPhone("");
        }
        return false;
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean isSuccess, String msg, Object result) {
        // Routes by the request code the model attached; unknown codes are ignored.
        switch (requestCode) {
            case ChangePhoneModel.RESULTCODE_GET_SIGN:
                processGetSign(isSuccess, msg, result);
                break;

            case ChangePhoneModel.RESULTCODE_CHANGE_USERNAME:
                processChangeUserName(isSuccess, msg, result);
                break;

            default:
                break;
        }
    }

    private void processChangeUserName(boolean isSuccess, final String msg, Object result) {
        // mView may be null by the time the reply arrives, so each use is guarded.
        if (mView != null) {
            mView.dissLoadDialog();
        }

        if (isSuccess) {
            account = (Account) result;
            UserInfo.setAccount(account);
            mModel.saveAccount(account);
            if (mView != null) {
                mView.showToast("账号修改成功!", true);
            }
            // 2s后返回登录页面
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (mView != null) {
                        Navigation.getInstance(mView.getMyActivity()).toLoginRegister();
                        mView.getMyActivity().finish();
                    }
                }
            }, 2000);
        } else {
            if (mView != null) {
                mView.showToast(msg, false);
            }
        }
    }

    private void processGetSign(boolean isSuccess, String msg, Object result) {
        if (isSuccess) {
            mView.showToast("获取验证码成功!", true);
        } else {
            // On failure the countdown is ended through stopCountDown, and msg is not shown.
            mView.stopCountDown();
        }
    }
}
