/*
 * Runs the staff account form in two modes chosen by the Intent's "isAdd" extra. Add mode leaves
 * the form empty with the phone field editable, while edit mode locks that field and loads the
 * record by id. save checks the form and sends one editStaff call. onRequestCallBack dispatches
 * both the load and the save results by request code, and finishes the activity one second after a
 * successful save.
 */
package com.velratix.cardealer.model.adduser;

import android.content.Intent;
import android.os.Handler;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.StaffInfo;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.utils.LoadDialogUtils;

public class AddUserPresenter extends AddUserContract.Presenter implements RequestListener {

    private Account mAccount;
    private boolean isAdd;
    /**
     * Set only in edit mode, where it is sent as the record id on save.
     */
    private String id;
    @Override
    protected void onStart() {
        mAccount = ((AppApplication) mView.getMyActivity().getApplication()).getAccount();
    }

    @Override
    public void handlerIntent(Intent intent) {
        isAdd = intent.getBooleanExtra("isAdd", false);
        if (isAdd) {
            // 新建账户
            mView.setTiTle("新建账号");
            mView.setTelEnable(true);

        } else {
            // The loading dialog shown here is dismissed in onRequestCallBack when getUserInfo
            // answers.
            LoadDialogUtils.showDialog(mView.getMyActivity(), "加载中...");
            // 编辑账户
            mView.setTiTle("编辑账号");
            id = intent.getStringExtra("id");
            mView.setTelEnable(false);
            mModel.getUserInfo(mAccount,id,this);
        }
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean result, String msg, Object object) {
        LoadDialogUtils.dismissDialog(mView.getMyActivity());
        // Code 100 is the staff load and 101 the save, matching AddUserModel's constants.
        switch (requestCode) {
            case 100:
                if (result) {
                    handlerUserInfo(object);
                } else {
                    mView.showToast(msg, R.mipmap.icon_fail);
                }
                break;
            case 101:
                if (result) {
                    mView.showToast(isAdd ? "添加成功" : "编辑成功", R.mipmap.icon_success);
                    // The one-second delay lets the success toast be seen before the screen
                    // closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mView.getMyActivity().finish();
                        }
                    }, 1000);
                } else {
                    mView.showToast(msg, R.mipmap.icon_fail);
                }
                break;
        }

    }

    /**
     * The record's username fills the phone field, and _position fills the role text, which save
     * later maps back to "0" or "1".
     */
    private void handlerUserInfo(Object object) {
        StaffInfo staffInfo = (StaffInfo) object;
        mView.setUsername(staffInfo.get_name());
        mView.setTel(staffInfo.getUsername());
        mView.setPassword(staffInfo.getUserpass());
        mView.setUser(staffInfo.get_position());
    }

    @Override
    public void save() {
        // Any blank field stops the save, including the role text, which only the action sheet or
        // a loaded record fills.
        if (StringUtils.isBlank(mView.getUsername()) || StringUtils.isBlank(mView.getPassword()) || StringUtils.isBlank(mView.getUser_2()) || StringUtils.isBlank(mView.getTel())) {
            mView.showToast("请输入完整", R.mipmap.icon_fail);
           return;
        }
        // Only a minimum is enforced: a 5-character password is refused, and anything from 6
        // characters passes.
        if (mView.getPassword().length() < 6) {
            mView.showToast("请输入6-16位密码", R.mipmap.icon_fail);
            return;
        }

        if(isAdd){
            // Role text "业务员" is sent as "0" and anything else, such as "管理员", as "1". A new
            // account goes out with id "0" and the add flag "1".
            mModel.editStaff(mAccount,
                    mView.getUsername(),
                    mView.getTel(),
                    mView.getPassword(),
                    mView.getUser_2().equals("业务员") ? "0" : "1",
                    "0",
                    "1",
                    this);
        }else{
            // An edit sends the loaded id with the add flag "0".
            mModel.editStaff(mAccount,
                    mView.getUsername(),
                    mView.getTel(),
                    mView.getPassword(),
                    mView.getUser_2().equals("业务员") ? "0" : "1",
                    id,
                    "0",
                    this);
        }
    }

    @Override
    public void onUserTypeClick(int position) {
        // Positions follow the action sheet order in AddUserActivity, and other positions change
        // nothing.
        if (position == 0) {
            mView.setUser("业务员");
        } else if (position == 1) {
            mView.setUser("管理员");
        }
    }
}
