/*
 * Screen for resetting a password with an SMS code. The user types a phone number and a code, and
 * every keystroke is forwarded to the presenter. The presenter then enables or disables the
 * get-code and confirm buttons through the view methods below. Clicks start either the code
 * request or the code check, and the presenter drives the countdown on the get-code button, the
 * loading dialog, toasts and field focus back through this activity.
 */
package com.velratix.cardealer.model.forget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.utils.CountDownTimerUtils;
import com.velratix.cardealer.widget.ClearEdittext;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.lodding.LoadingDialog;

public class ForgetPassActivity extends BaseActivity<ForgetPassPresenter, ForgetPassModel> implements ForgetPassContract.View {

    @BindView(R.id.actionbar_title)
    TextView title;
    @BindView(R.id.clearEdittext_phone)
    ClearEdittext clearEdittext_phone;
    @BindView(R.id.clearEdittext_code)
    ClearEdittext clearEdittext_code;
    @BindView(R.id.textView_getCode)
    TextView textView_getCode;
    @BindView(R.id.textView_confirm)
    TextView textView_confirm;
    /**
     * Created on the first showDialog call and reused afterwards, so only the first message passed
     * in is ever displayed.
     */
    private LoadingDialog dialog;
    /**
     * Holds only the most recently started countdown, so that stopCountDown and onDestroy can
     * reach it.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_forgetpass;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        // Gives the presenter both collaborators; its handlers read input from this view and send
        // requests through the model.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        title.setText("重设密码");
        // Both buttons start disabled; only the presenter's phoneChange and codeChange turn them
        // on once the input passes its checks.
        textView_getCode.setEnabled(false);
        textView_confirm.setEnabled(false);
    }

    @Override
    protected void initListener() {
        // Passes the full current text on each change, not just the typed character, so the
        // presenter re-evaluates the whole field every time.
        clearEdittext_phone.setTextChangeListener(new ClearEdittext.TextChangeListener() {
            @Override
            public void onTextChange(ClearEdittext clearEtBaby, EditText etBaby, Editable s) {
                mPresenter.phoneChange(s.toString());
            }
        });
        clearEdittext_code.setTextChangeListener(new ClearEdittext.TextChangeListener() {
            @Override
            public void onTextChange(ClearEdittext clearEtBaby, EditText etBaby, Editable s) {
                mPresenter.codeChange(s.toString());
            }
        });
    }

    @Override
    public String getPhone() {
        // Trimmed, so a value like " 13800000000 " reaches the presenter and the requests without
        // the surrounding spaces.
        return clearEdittext_phone.getText().toString().trim();
    }

    @Override
    public String getCodeOrPwd() {
        return clearEdittext_code.getText().toString().trim();
    }

    @Override
    public void setPhone(String input_phone) {
        clearEdittext_phone.setText(input_phone);
    }

    @Override
    public void setGetCodeBtnEnable(boolean isEnable) {
        textView_getCode.setEnabled(isEnable);
    }

    @Override
    public void setNextBtnEnable(boolean isEnable) {
        textView_confirm.setEnabled(isEnable);
    }

    @Override
    public void showShortToast(String msg, boolean isOk) {
        // Blank or null messages are dropped. Any other message is shown as a long toast, with the
        // success or failure icon chosen by isOk.
        if (!StringUtils.isBlank(msg))
            ToastUtil.showLong(this, msg, isOk ? R.mipmap.icon_success : R.mipmap.icon_fail);
    }

    @Override
    public BaseActivity getMyActivity() {
        return this;
    }

    @OnClick({R.id.textView_getCode, R.id.textView_confirm, R.id.actionbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_getCode:
                mPresenter.getCodeProcess();
                break;
            case R.id.textView_confirm:
                // Records the statistics event before the presenter sends the code check.
                statistics("app_forget_next");
                mPresenter.loginFromCode();
                break;
            case R.id.actionbar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void startCountDown(int time) {
        // Each call builds a new timer bound to the get-code button, using the given total and a
        // 1000 step.
        countDownTimerUtils = new CountDownTimerUtils(textView_getCode, time, 1000);
        countDownTimerUtils.start();
    }

    @Override
    public void stopCountDown() {
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
            // Runs the finish step directly after cancelling, so the button's end-of-countdown
            // state is applied now rather than after the remaining time.
            countDownTimerUtils.onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels before the activity is torn down so the timer does not keep ticking against the
        // get-code button afterwards.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showDialog(String message) {
        // Uses the activity field from the base class; nothing is shown once the screen is
        // finishing, so no dialog is attached to a closing window.
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new LoadingDialog(this, message);
        }
        dialog.show();
    }

    @Override
    public void dismissDialog() {
        if (activity.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void setFocusInView(Integer type) {
        // Type 1 focuses the phone field and 2 the code field; other values do nothing, and a null
        // Integer throws when it is unboxed for the switch.
        switch (type) {
            case 1://phone
                requestFocus(clearEdittext_phone);
                break;
            case 2://code
                requestFocus(clearEdittext_code);
                break;
        }
    }

    /**
     * 获取焦点
     *
     * @param view 获取焦点的 View
     */
    private void requestFocus(View view) {
        if (view != null) {
            // The view is made focusable in both modes first so that requestFocus can succeed, and
            // then the soft keyboard is asked to open on it.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.findFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 进入该界面
     */
    public static void goInto(Activity activity) {
        // Starts the screen without extras; the phone number is always entered by the user here.
        activity.startActivity(new Intent(activity, ForgetPassActivity.class));
    }
}
