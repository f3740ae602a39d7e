/*
 * Phone login screen that acts as the view of the integrated login contract and builds its own
 * IntegratedPhoneLoginPresenter. One text watcher on the key, code and password fields keeps the
 * password to letters and digits, recomputes which buttons are enabled, and reports whether the
 * phone number is long enough. The code button is enabled only when two BehaviorSubjects both hold
 * true: mPhoneInputSubject (number length) and mTimeSubject (countdown state), joined with
 * combineLatest. Clicks are debounced and passed to the presenter. The presenter's callbacks then
 * switch between the code-only login button and the password group, show errors and a loading
 * dialog, and open the profile-completion screen.
 */
package com.velratix.cardealer.model.login.old;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.DebouncingHelper;
import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.model.login.register.CompletInformationActivity;
import com.velratix.cardealer.mvpBase.BaseMVPFragment;
import com.velratix.cardealer.utils.KeyboardUtils;
import com.velratix.cardealer.utils.LimitInputUtils;
import com.velratix.cardealer.widget.DeleteEditText;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.lodding.LoadingDialog;

import io.github.solrera.avoidonresult.ActivityResultInfo;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class IntegratedPhoneLoginFragment extends BaseMVPFragment<IntegratedLoginContract.Presenter>
        implements IntegratedLoginContract.IView {


    @BindView(R.id.ed_key)
    DeleteEditText mEdKey;
    @BindView(R.id.tv_Vcode)
    TextView mTvVcode;
    @BindView(R.id.ed_value)
    DeleteEditText mEdValue;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.ed_pwd)
    DeleteEditText mEdPwd;
    @BindView(R.id.tv_new_user)
    TextView mTvNewUser;
    @BindView(R.id.iv_seePsw)
    CheckBox mIvSeePsw;
    @BindView(R.id.rl_pwd)
    RelativeLayout mRlPwd;


    /**
     * mPhoneInputSubject carries whether the number is long enough and mTimeSubject whether no
     * countdown is running; both must be created in init before any text change fires the watcher.
     */
    private Subject<Boolean> mPhoneInputSubject, mTimeSubject;


    private DebouncingHelper mDebouncingHelper;

    /**
     * Both flags are recomputed on every text change and only mirror the enabled state of their
     * buttons.
     */
    private boolean mLoginEnabled;
    private boolean mNextEnabled;


    public static IntegratedPhoneLoginFragment getInstance() {
        return new IntegratedPhoneLoginFragment();
    }

    @Override
    protected IntegratedLoginContract.Presenter initPresenter() {
        return new IntegratedPhoneLoginPresenter(this);
    }


    /**
     * Shared by all three input fields, so an edit in any one of them reruns every check.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int mStart, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keep only letters and digits in the password field
            String mEnterpriseFriend = mEdPwd.getText().toString();
            // Filters the password on each change in any field; the equality test matters because
            // setText fires this watcher again, and only when nothing is removed does the loop
            // stop.
            String mFriend = LimitInputUtils.EditTextFilter(mEnterpriseFriend, "only_ennum");
            if (!mEnterpriseFriend.equals(mFriend)) {
                mEdPwd.setText(mFriend);
                // Moves the cursor to the end, since setText would otherwise reset it.
                mEdPwd.setSelection(mFriend.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String userTel = mEdKey.getText().toString().trim();
            boolean enable = !StringUtils.isEmpty(userTel);
            mTvVcode.setEnabled(enable);

            // Clearing the key hides the password group and brings back the login button, undoing
            // setPwdGroupVisibility(true) without the animation.
            if (!enable) {
                mRlPwd.setVisibility(View.GONE);
                mBtnNext.setVisibility(View.GONE);
                mBtnLogin.setVisibility(View.VISIBLE);
            }

            // Both checks read the current text of all fields, not only the one that changed.
            mLoginEnabled = getPresenter().checkKeyValueEnable(userTel, mEdValue.getText().toString().trim());
            mNextEnabled = getPresenter().checkKeyValuePwdEnable(userTel, mEdValue.getText().toString().trim(), mEdPwd.getText().toString().trim());

            mBtnLogin.setEnabled(mLoginEnabled);
            mBtnNext.setEnabled(mNextEnabled);


            // Feeds the combined gate, which overrides the setEnabled call above once the
            // subscription delivers.
            mPhoneInputSubject.onNext(isPhoneEnable());
        }
    };

    /**
     * True from 11 trimmed characters on; "1380000000" (10) gives false and "13800000000" (11)
     * gives true.
     */
    private boolean isPhoneEnable() {
        String userTel = mEdKey.getText().toString().trim();
        return userTel.length() >= 11;
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_integrated_login;
    }

    @Override
    protected void init() {
        mEdKey.setFocusable(true);
        mEdKey.setFocusableInTouchMode(true);
        mEdKey.requestFocus();
        mPhoneInputSubject = BehaviorSubject.create();
        mTimeSubject = BehaviorSubject.create();

        // Both flags must be true; combineLatest emits nothing until each subject has a value,
        // which is why both are seeded right after.
        Observable.combineLatest(mPhoneInputSubject, mTimeSubject, (b, b1) -> b & b1)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLife())
                .subscribe(new NextObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mTvVcode.setEnabled(aBoolean);
                    }
                });
        // Starts with the code button disabled (no number yet) and no countdown running.
        mPhoneInputSubject.onNext(false);
        mTimeSubject.onNext(true);

        mEdKey.addTextChangedListener(mTextWatcher);
        mEdValue.addTextChangedListener(mTextWatcher);
        mEdPwd.addTextChangedListener(mTextWatcher);

        mIvSeePsw.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Switching the input type keeps the text but moves the cursor, so the next step
                // puts it back at the end.
                mEdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                mEdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            mEdPwd.setSelection(mEdPwd.length());
        });
    }

    @OnClick({R.id.btn_next, R.id.btn_login, R.id.tv_Vcode})
    public void onViewClicked(View view) {
        // Created lazily; any click within 2000 ms of the last accepted one is dropped, whichever
        // of the three views it came from.
        if (mDebouncingHelper == null) {
            mDebouncingHelper = new DebouncingHelper(2000);
        }
        if (!mDebouncingHelper.canIGoOn()) {
            return;
        }
        // Hides the keyboard before every presenter call so dialogs and errors are not covered.
        KeyboardUtils.hideSoftInput(getActivity());
        switch (view.getId()) {

            case R.id.btn_next:
                getPresenter().queryNextTip(mEdKey.getText().toString().trim(
                ), mEdValue.getText().toString().trim(), mEdPwd.getText().toString().trim());
                break;
            case R.id.btn_login:
                getPresenter().login(mEdKey.getText().toString().trim(), mEdValue.getText().toString().trim());
                break;
            case R.id.tv_Vcode:
                getPresenter().queryVerificationCode(mEdKey.getText().toString());
                break;
        }
    }


    @Override
    public void setPwdGroupVisibility(boolean visibility) {
        // The same animation object runs on both the password group and the next button, so the
        // two move together for 500 ms.
        Animation animation;
        if (visibility) {
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_in);
        } else {
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_out);
        }
        animation.setDuration(500);
        mRlPwd.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mRlPwd.startAnimation(animation);
        mBtnNext.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mBtnNext.startAnimation(animation);
        // The login button is shown or hidden at once, without the animation.
        mBtnLogin.setVisibility(visibility ? View.GONE : View.VISIBLE);

    }

    @Override
    public void showError(String message) {

        ToastUtil.showFault(getActivity(), message);
    }


    @Override
    public void setLastKey(String userTel) {
        mEdKey.setText(userTel);
        mEdKey.setSelection(mEdKey.getText().toString().length());
    }

    @Override
    public void setFocusView(int res) {
        // FOCUS_KEY picks the key field, FOCUS_CODE the code field, and any other value the
        // password field.
        if (res == FOCUS_KEY) {
            requestFocus(mEdKey);
        } else if (res == FOCUS_CODE) {
            requestFocus(mEdValue);
        } else {
            requestFocus(mEdPwd);
        }

    }

    private void requestFocus(View view) {
        if (view != null) {
            view.setFocusable(true);
            view.requestFocus();
        }
    }


    @Override
    public void setVerificationCodeBtnEnable(boolean enable, long sec, boolean hint) {
        // Passes enable to the gate first; (true, any, false) sets the first text, (false, 30,
        // any) shows "30S", and any other case, e.g. (false, 0, any), sets the last text and
        // re-enables the gate.
        mTimeSubject.onNext(enable);
        if (enable && !hint) {
            mTvVcode.setText("获取验证码");
        } else if (!enable && sec > 0) {
            mTvVcode.setText(sec + "S");
        } else {
            mTvVcode.setText("重新获取");
            mTimeSubject.onNext(true);
        }
    }

    private LoadingDialog loadingDialog;

    @Override
    public void showLoginDialog(String msg) {
        // Only one dialog exists at a time; a second call while it is open keeps the first
        // message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext(), msg);
            loadingDialog.show();
        }
    }

    @Override
    public void disLoginDialog() {
        // Clearing the field lets the next showLoginDialog create a new dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Assumes the host activity is a LoginRegisterMixActivity; any other host throws
     * ClassCastException here.
     */
    @Override
    public void onLogin() {
        ((LoginRegisterMixActivity) getActivity()).onLogin();
    }

    @Override
    public void toCompletInfor(String token) {
        String userPwd;
        // A visible login button means the password group is hidden, so the code field text is
        // sent as the password; otherwise the password field is used.
        if (mBtnLogin.getVisibility() == View.VISIBLE) {
            userPwd = mEdValue.getText().toString().trim();
        } else {
            userPwd = mEdPwd.getText().toString().trim();
        }
        // Created once and reused for later calls.
        if (mResultUtil == null) {
            mResultUtil = new OnResultUtil(getActivity());
        }
        mResultUtil
                .call(CompletInformationActivity.getCallingIntent(getActivity(),
                        token, mEdKey.getText().toString().trim(), userPwd))
                .filter(OnResultUtil::isOk)
                .compose(bindLife())
                .subscribe(new NextObserver<ActivityResultInfo>() {
                    @Override
                    public void onNext(ActivityResultInfo activityResultInfo) {
                        onLogin();
                    }
                });
    }


    private OnResultUtil mResultUtil;

    @Override
    public Boolean checkAccept() {
        return ((LoginRegisterMixActivity) getActivity()).checkAccept();
    }

}
