/*
 * Screen for rebinding the account's phone number. It forwards text changes and clicks to the
 * presenter, and exposes the getters and UI switches that the presenter calls back through the
 * View contract. Typing the phone number controls whether the get-code button is enabled, and
 * typing the code controls the confirm button. The two buttons start the code request and the
 * change request. Between calls the screen keeps only a countdown timer and a loading dialog.
 */
package com.velratix.cardealer.model.changebindphone;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.listener.NoDoubleClickListener;
import com.velratix.cardealer.utils.CountDownTimerUtils;
import com.velratix.cardealer.widget.ClearEdittext;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.lodding.LoadingDialog;

public class ChangePhoneActivity extends BaseActivity<ChangePhonePresenter, ChangePhoneModel> implements ChangePhoneContract.View {

    @BindView(R.id.actionbar_back)
    View actionbar_back;
    @BindView(R.id.actionbar_title)
    TextView actionbar_title;
    @BindView(R.id.textView_tel)
    TextView textView_tel;
    @BindView(R.id.textView_getCode)
    TextView textView_getCode;
    @BindView(R.id.clearEdittext_phone)
    ClearEdittext clearEdittext_phone;
    @BindView(R.id.clearEdittext_code)
    ClearEdittext clearEdittext_code;
    @BindView(R.id.textView_confirm)
    TextView textView_confirm;

    /**
     * Created anew on each startCountDown and kept so that stopCountDown and onDestroy can cancel
     * the one that is running.
     */
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * Non-null only while a dialog is showing, so showLoadDialog never stacks a second dialog, and
     * dissLoadDialog resets it.
     */
    private LoadingDialog loaddingDialog;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_changephone;
    }

    @Override
    protected void initPresenter() {
        // Gives the presenter its view and model, which every later mPresenter call in this class
        // relies on.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        actionbar_title.setText("更改手机绑定");
        // initPage shows the current account's username through setTel, and both buttons start
        // disabled until the text listeners enable them.
        mPresenter.initPage();
        setGetCodeEnable(false);
        setConfirmEnable(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        textView_getCode.setOnClickListener(listener);
        actionbar_back.setOnClickListener(listener);
        textView_confirm.setOnClickListener(listener);

        // Runs on each phone edit; the presenter enables get-code only for 11 digits starting with
        // 1.
        clearEdittext_phone.setTextChangeListener(new ClearEdittext.TextChangeListener() {
            @Override
            public void onTextChange(ClearEdittext clearEdittext, EditText aBaseEditText, Editable s) {
                // 检查手机号是否合法合适
                mPresenter.checkPhoneFormat(s.toString());
            }
        });
        // The confirm button is re-evaluated only on code edits, so editing the phone afterwards
        // does not re-run this check.
        clearEdittext_code.setTextChangeListener(new ClearEdittext.TextChangeListener() {
            @Override
            public void onTextChange(ClearEdittext clearEdittext, EditText aBaseEditText, Editable s) {
                // 判断所有的信息都被填写了，所有的东西都满足规则
                mPresenter.checkAllInfo(s.toString());
            }
        });
    }

    /**
     * One handler for the three clickable views, dispatched by view id; any other id falls through
     * and is ignored.
     */
    NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.actionbar_back:
                    finish();
                    break;

                case R.id.textView_getCode:
                    mPresenter.getCode();
                    break;

                case R.id.textView_confirm:
                    mPresenter.confirmChange();
                    break;
            }
        }
    };

    @Override
    public void setTel(String username) {
        textView_tel.setText(username);
    }

    @Override
    public String getPhone() {
        return clearEdittext_phone.getText();
    }

    @Override
    public void startCountDown(int time) {
        // time is in milliseconds with a 1000 ms interval; the presenter passes 60 * 1000 = 60000.
        countDownTimerUtils = new CountDownTimerUtils(textView_getCode, time, 1000L);
        countDownTimerUtils.start();
    }

    @Override
    public void showToast(String msg, boolean success) {
        if (success) {
            ToastUtil.showShort(this, msg, R.mipmap.icon_success);
        } else {
            ToastUtil.showShort(this, msg, R.mipmap.icon_fail);
        }
    }

    @Override
    public void setPhone(String phone) {
        // Clears the phone field; the presenter only ever calls this with an empty string.
        clearEdittext_phone.setText("");
    }

    @Override
    public void setGetCodeEnable(boolean enable) {
        textView_getCode.setEnabled(enable);
        if (enable) {
            // Besides the enabled flag, the text color switches between the active and invalid
            // colors, so the disabled state is visible.
            textView_getCode.setTextColor(getResources().getColor(R.color.getcode_color));
        } else {
            textView_getCode.setTextColor(getResources().getColor(R.color.getcode_bg_invalid));
        }
    }

    @Override
    public void setConfirmEnable(boolean enable) {
        textView_confirm.setEnabled(enable);
    }

    @Override
    public String getCode() {
        return clearEdittext_code.getText().toString();
    }

    @Override
    public void stopCountDown() {
        if (countDownTimerUtils != null) {
            // cancel stops further ticks, and calling onFinish directly then runs the timer's
            // finish handling at once instead of after the remaining time.
            countDownTimerUtils.cancel();
            countDownTimerUtils.onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimerUtils != null) {
            // Only cancelled here, without onFinish, so no timer callback runs against
            // textView_getCode after the activity is destroyed.
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showLoadDialog(String msg) {
        // Shows nothing once the activity is finishing; if a dialog is already showing, it keeps
        // its first message.
        if (activity != null && !activity.isFinishing()) {
            if (loaddingDialog == null) {
                loaddingDialog = new LoadingDialog(activity, msg);
                loaddingDialog.show();
            }
        }
    }

    @Override
    public void dissLoadDialog() {
        if (loaddingDialog != null) {
            // Nulling the field lets the next showLoadDialog create a fresh dialog.
            loaddingDialog.dismiss();
            loaddingDialog = null;
        }
    }
}
