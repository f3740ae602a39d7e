/*
 * Screen for creating or editing a staff account. It binds the form and action-bar views, hands
 * itself and the model to AddUserPresenter, and forwards the Intent, the confirm click and the
 * role choice to it. The presenter writes back through the setters and reads input through the
 * getters, which trim whitespace. Role selection opens a two-item action sheet, and the presenter
 * turns the chosen position into the role text.
 */
package com.velratix.cardealer.model.adduser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.utils.LimitInputUtils;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.dialog.listener.OnOpenItemClickL;
import com.lanlato.common.widget.dialog.widget.ActionSheetDialog;

public class AddUserActivity extends BaseActivity<AddUserPresenter, AddUserModel> implements AddUserContract.View{
    /**
     * Time in milliseconds of the last isFastDoubleClick call; it is 0 until the first call.
     */
    long lastClickTime;
    @BindView(R.id.actionbar_title)
    TextView actionbar_title;
    @BindView(R.id.actionbar_confirm)
    TextView actionbar_confirm;

    /**
     * _name holds the person's name, username holds the phone number, userpass the password and
     * user_tv the role text.
     */
    @BindView(R.id._name)
    EditText _name;

    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.userpass)
    EditText userpass;
    @BindView(R.id.user_tv)
    TextView user_tv;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_adduser;
    }

    @Override
    protected void initPresenter() {
        // Gives the presenter its view and model; the presenter's mView and mModel calls depend on
        // this.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        actionbar_confirm.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The presenter reads the "isAdd" and "id" extras, which goInto puts in.
        mPresenter.handlerIntent(getIntent());
    }

    @Override
    public void setTiTle(String title) {
        actionbar_title.setText(title);
    }

    @Override
    public void setUsername(String userName) {
        // An empty name leaves the field as it was rather than clearing it. The cursor is moved to
        // the end of the new text.
        if (!StringUtils.isEmpty(userName)) {
            _name.setText(userName);
            _name.setSelection(_name.getText().length());
        }
    }

    @Override
    public void setTel(String tel) {
        username.setText(tel);
    }

    @Override
    public void setPassword(String password) {
        userpass.setText(password);
    }

    @Override
    public void setUser(String user) {
        user_tv.setText(user);
    }

    @Override
    public String getUsername() {
        return _name.getText().toString().trim();
    }

    @Override
    public String getTel() {
        // The phone number lives in the EditText named username.
        return username.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return userpass.getText().toString().trim();
    }

    @Override
    public String getUser_2() {
        return user_tv.getText().toString().trim();
    }

    @Override
    public void setTelEnable(boolean enable) {
        // The presenter enables this in add mode and disables it in edit mode.
        username.setEnabled(enable);
    }

    @Override
    protected void initListener() {
        LimitInputUtils.limitEmoji(_name);
    }

    /**
     * These are the extras handlerIntent reads; id is read only when isAdd is false.
     */
    public static void goInto(Activity activity,boolean isAdd, String id) {
        Intent intent = new Intent(activity, AddUserActivity.class);
        intent.putExtra("isAdd", isAdd);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public void showToast(String des, int iconRes) {
        ToastUtil.showShort(this, des, iconRes);
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_confirm, R.id.user_tv})
    public void viewOnclick(View view) {
        // Confirm runs the presenter's checks and request, while back just closes without saving.
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_confirm:
                mPresenter.save();
                break;
            case R.id.user_tv:
                showUserManagerTypeDialog();
                break;
        }
    }

    public void showUserManagerTypeDialog() {
        // Item order matters: onUserTypeClick maps position 0 to "业务员" and 1 to "管理员".
        final String[] stringItems = new String[]{"业务员", "管理员"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getMyActivity(), stringItems, null);
        dialog.isTitleShow(true).show();
        dialog.titleTextColor(Color.parseColor("#8e8e94"));
        dialog.titleTextSize_SP(13);
        dialog.itemTextSize(18f);
        dialog.setOnOpenItemClickL(new OnOpenItemClickL() {
            @Override
            public void onOpenItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.onUserTypeClick(position);
                dialog.dismiss();
            }
        });
    }
    /**
     * Returns true when called within 800 ms of the previous call. lastClickTime is updated on
     * every call, so calls at 1000, 1500 and 2200 ms return false, true, true, because each gap is
     * measured from the latest call, not the last accepted one.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime > 800) {
            lastClickTime = time;
            return false;
        }
        lastClickTime = time;
        return true;
    }
}
