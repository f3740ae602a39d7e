/*
 * Validates the password form, sends the change through the model and handles the reply.
 * checkEditText gates the confirm button only on length, while confirmSubmit applies the full
 * rules before submitting. On a successful reply the returned account replaces the cached one in
 * storage and in UserInfo. After two seconds the user is sent to the login screen and this
 * activity closes.
 */
package com.velratix.cardealer.model.modifypass;

import android.os.Handler;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.manager.UserInfo;

public class ModifyPassPresenter extends ModifyPassContract.Presenter implements RequestListener {

    private Account account;
    @Override
    protected void onStart() {
        // Requires the view to be attached; this account is what confirmSubmit passes to the
        // model.
        account = ((AppApplication)mView.getMyActivity().getApplication()).getAccount();
    }

    @Override
    public void confirmSubmit() {
        String old_pass = mView.getOldPass();
        String new_pass = mView.getNewPass();
        String check_pass = mView.getCheckPass();
        // Checks run in order and stop at the first failure: a blank field, then a new password
        // outside 6 to 16 characters, then a mismatch. For example, a 17-character new password
        // shows the length toast even when the confirmation matches.
        if (StringUtils.isBlank(old_pass) || StringUtils.isBlank(new_pass) || StringUtils.isBlank(check_pass)) {
            mView.showToast("密码不能为空!",false);
            return;
        }

        if(new_pass.length()<6||new_pass.length()>16){
            mView.showToast("请输入6-16位密码!",false);
            return;
        }

        if (!new_pass.equals(check_pass)){
            mView.showToast("两次密码输入不一致!",false);
            return;
        }else {
            //提交修改
            mModel.modifyPass(account,old_pass,new_pass,this);
            // The loading dialog is shown after the request is queued; processModifyResult
            // dismisses it on either outcome.
            mView.showLoadDialog("请稍等片刻...");
        }
    }

    @Override
    public void checkEditText(String clearEdittext_oldPassText, String clearEdittext_newPassText, String clearEdittext_checkNewPassText) {
        // Each field must be non-blank and at least six characters long; there is no upper limit
        // or equality check here, so confirm can be enabled for input that confirmSubmit still
        // rejects.
        boolean flag = true;
        if (StringUtils.isBlank(clearEdittext_oldPassText)||clearEdittext_oldPassText.length()<6)
            flag = false;
        if (StringUtils.isBlank(clearEdittext_newPassText)||clearEdittext_newPassText.length()<6)
            flag = false;
        if (StringUtils.isBlank(clearEdittext_checkNewPassText)||clearEdittext_checkNewPassText.length()<6)
            flag = false;
        mView.setComfirmBtnEnable(flag);
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean flag, String result, Object object) {
        if (requestCode==ModifyPassModel.REQUEST_MODIFY_PASS) {
            processModifyResult(flag, result, object);
        }
    }

    private void processModifyResult(boolean flag, String result, Object object) {
        if(mView!=null) {
            mView.dissLoadDialog();
        }

        if (flag) {
            // The server's account replaces the cached one and is saved, then set on UserInfo.
            account = (Account) object;
            mModel.saveAccount(account);
            UserInfo.setAccount(account);
            mView.showToast("密码修改成功!",true);
            // The 2000 ms delay leaves the success toast visible; the null check covers a view
            // detached in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(null!=mView) {
                        Navigation.getInstance(mView.getMyActivity()).toLoginRegister();
                        mView.getMyActivity().finish();
                    }
                }
            },2000);
        }else {
            // On failure the message from the model is shown as is.
            mView.showToast(result,false);
        }
    }
}
