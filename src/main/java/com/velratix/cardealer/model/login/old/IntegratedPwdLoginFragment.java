/*
 * Password login screen shown inside LoginRegisterMixActivity. It watches the account and password
 * fields, filters the password as it is typed, enables the login button from the presenter's
 * checkKeyValueEnable and forwards taps to IntegratedPwdLoginPresenter.login. As the contract's
 * view, it shows at most one loading dialog at a time, opens the info-completion screen for a
 * result and calls the activity's onLogin when login succeeds. The verification-code and
 * password-group callbacks do nothing on this screen.
 */
package com.velratix.cardealer.model.login.old;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.OnResultUtil;

import com.velratix.cardealer.R;
import com.velratix.cardealer.model.forget.ForgetPassActivity;
import com.velratix.cardealer.model.login.register.CompletInformationActivity;
import com.velratix.cardealer.mvpBase.BaseMVPFragment;
import com.velratix.cardealer.utils.LimitInputUtils;
import com.velratix.cardealer.widget.DeleteEditText;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.lodding.LoadingDialog;

import io.github.solrera.avoidonresult.ActivityResultInfo;

public class IntegratedPwdLoginFragment extends BaseMVPFragment<IntegratedLoginContract.Presenter>
        implements IntegratedLoginContract.IView {


    public static IntegratedPwdLoginFragment getInstance() {
        return new IntegratedPwdLoginFragment();
    }

    @BindView(R.id.ed_key)
    DeleteEditText mEdKey;
    @BindView(R.id.ed_value)
    DeleteEditText mEdValue;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.iv_seePsw)
    CheckBox mIvSeePsw;
    /**
     * Held so that only one dialog is open at a time; null while none is shown.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Created on the first toCompletInfor call and reused after that.
     */
    private OnResultUtil mResultUtil;

    @Override
    protected IntegratedLoginContract.Presenter initPresenter() {
        return new IntegratedPwdLoginPresenter(this);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_integrated_pwd_login;
    }

    @Override
    protected void init() {
        mEdKey.addTextChangedListener(mTextWatcher);
        mEdValue.addTextChangedListener(mTextWatcher);
        // Checking the box switches the password field between two input types. The cursor is then
        // put back at the end of the text.
        mIvSeePsw.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                mEdValue.setInputType(145);
            } else {
                mEdValue.setInputType(129);
            }
            mEdValue.setSelection(mEdValue.length());//设置光标
        });
    }

    /**
     * One watcher is shared by both fields, so an edit to either one re-filters the password and
     * recomputes the login button.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // This always filters the password, whichever field changed. When characters are
            // removed, setText fires this watcher again; the second pass finds the text unchanged
            // and stops.
            String textOld = mEdValue.getText().toString();
            String textNew = LimitInputUtils.EditTextFilter(textOld, "only_ennum");
            if (!textOld.equals(textNew)) {
                mEdValue.setText(textNew);
                mEdValue.setSelection(textNew.length());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The presenter decides from both current texts whether login is allowed.
            boolean enable = getPresenter().checkKeyValueEnable(
                    mEdKey.getText().toString(), mEdValue.getText().toString());
            mBtnLogin.setEnabled(enable);
        }
    };

    @OnClick({R.id.tv_forget_pwd, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                ForgetPassActivity.goInto(getActivity());
                break;
            case R.id.btn_login:
                getPresenter().login(mEdKey.getText().toString(), mEdValue.getText().toString());
                break;
        }
    }


    @Override
    public void showError(String msg) {
        ToastUtil.showFault(getActivity(), msg);
    }

    @Override
    public void setLastKey(String phone) {

        // Puts the cursor after the prefilled phone number.
        mEdKey.setText(phone);
        mEdKey.setSelection(mEdKey.getText().toString().length());
    }

    @Override
    public void setVerificationCodeBtnEnable(boolean b, long second, boolean isPlural) {

    }

    @Override
    public void setFocusView(int focus) {
        if (focus == 0) {
            requestFocus(mEdKey);
        } else {
            requestFocus(mEdValue);
        }
    }

    private void requestFocus(View view) {
        if (view != null) {
            view.setFocusable(true);
            view.requestFocus();
        }
    }

    @Override
    public void showLoginDialog(String tip) {
        // A call made while a dialog is already open is ignored, and the first tip text stays.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext(), tip);
            mLoadingDialog.show();
        }
    }

    @Override
    public void disLoginDialog() {

        // Clearing the field lets the next showLoginDialog create a new dialog.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void onLogin() {

        ((LoginRegisterMixActivity) getActivity()).onLogin();
    }

    @Override
    public void toCompletInfor(String token) {
        if (mResultUtil == null) {
            mResultUtil = new OnResultUtil(getActivity());
        }

        // Passes the token and the trimmed account and password to the completion screen. Only an
        // OK result calls onLogin, and the subscription ends with the fragment's lifecycle.
        mResultUtil.call(CompletInformationActivity.getCallingIntent(
                getActivity(),
                token,
                mEdKey.getText().toString().trim(),
                mEdValue.getText().toString().trim()))
                .filter(OnResultUtil::isOk)
                .compose(bindLife())
                .subscribe(new NextObserver<ActivityResultInfo>() {
                    @Override
                    public void onNext(ActivityResultInfo activityResultInfo) {
                        onLogin();
                    }
                });
    }

    @Override
    public void setPwdGroupVisibility(boolean tag) {

    }

    @Override
    public Boolean checkAccept() {
        // Acceptance of the terms is held by the host activity, which must be a
        // LoginRegisterMixActivity.
        return ((LoginRegisterMixActivity) getActivity()).checkAccept();
    }
}
