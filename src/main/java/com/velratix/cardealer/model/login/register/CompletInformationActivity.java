/*
 * Collects a nickname, a garage name and an area for a new account and hands them to a
 * CompletInforContract presenter, which registers and logs the user in. init passes the launch
 * intent to the presenter. One TextWatcher filters the name fields and asks the presenter whether
 * the register button may be enabled. The area picker returns its result through the presenter.
 * The presenter drives the screen back through the view callbacks: error toasts, the chosen city,
 * the loading dialog, the checkbox state and the final RESULT_OK finish.
 */
package com.velratix.cardealer.model.login.register;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.SpannableHelper;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.ApiConstant;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area.AreaChooseActivity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.service.LoadService.LoadService;
import com.velratix.cardealer.utils.LimitInputUtils;
import com.velratix.cardealer.widget.DeleteEditText;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.lodding.LoadingDialog;

public class CompletInformationActivity extends BaseMVPActivity<CompletInforContract.IPresenter> implements CompletInforContract.Iview {
    /**
     * Extra keys written by getCallingIntent; the presenter receives the whole intent in initData
     * and reads them there.
     */
    public static final String USER_PHONE = "user_phone";
    public static final String VALUE = "value";
    public static final String LOGIN_TOKEN = "login_token";
    @BindView(R.id.ed_nickname)
    DeleteEditText mEdNickname;
    @BindView(R.id.ed_garage_name)
    DeleteEditText mEdGarageName;
    @BindView(R.id.tv_car_area)
    TextView mTvCarArea;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.cb_accept)
    CheckBox cb_accept;
    /**
     * Created on the first area tap and reused for later taps.
     */
    private OnResultUtil mResultUtil;
    private LoadingDialog loadingDialog;

    /**
     * Builds the launch intent, storing token, phone and value under LOGIN_TOKEN, USER_PHONE and
     * VALUE.
     */
    public static Intent getCallingIntent(Context context, String token, String phone, String value) {
        Intent intent = new Intent(context, CompletInformationActivity.class);
        intent.putExtra(LOGIN_TOKEN, token);
        intent.putExtra(USER_PHONE, phone);
        intent.putExtra(VALUE, value);
        return intent;
    }

    @Override
    protected CompletInforContract.IPresenter initPresenter() {
        return new CompletInforPresenter(this);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_complet_info;
    }

    @Override
    protected void init() {
        // Watchers are attached before initData, so any area text the presenter sets through
        // setCity also re-runs the register-button check.
        setRule();
        mEdNickname.addTextChangedListener(mTextWatcher);
        mEdGarageName.addTextChangedListener(mTextWatcher);
        mTvCarArea.addTextChangedListener(mTextWatcher);
        getPresenter().initData(getIntent());

    }

    @OnClick({R.id.tv_car_area, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_car_area:
                if (mResultUtil == null) mResultUtil = new OnResultUtil(this);
                // Only a successful result from the area chooser reaches the subscriber, which
                // parses the returned data into a LocationBean for the presenter.
                mResultUtil.call(AreaChooseActivity.getCallingIntent(this, 2))
                        .filter(OnResultUtil::isOk)
                        .subscribe(info -> {
                            LocationBean locationBean = AreaChooseActivity.getLocationResult(info.getData());
                            getPresenter().setArea(locationBean);
                        });
                break;
            case R.id.btn_register:
                // Passes the raw field text; trimming is applied only in the enable check in
                // afterTextChanged.
                getPresenter().register(mEdNickname.getText().toString(), mEdGarageName.getText().toString(), mTvCarArea.getText().toString());
                break;
        }
    }

    /**
     * Shared by the nickname, garage and area views, so each callback reads every field rather
     * than just the one that changed.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String nickname = mEdNickname.getText().toString();
            String garage = mEdGarageName.getText().toString();
            // When the only_cnnum filter removes characters, the field is rewritten and the cursor
            // is moved to its end. The rewrite fires this watcher again, and that pass changes
            // nothing once the text equals its filtered form.
            String filterNickname = LimitInputUtils.EditTextFilter(nickname, "only_cnnum");
            String filterGarage = LimitInputUtils.EditTextFilter(garage, "only_cnnum");
            if (!nickname.equals(filterNickname)) {
                mEdNickname.setText(filterNickname);
                mEdNickname.setSelection(filterNickname.length());
            }
            if (!garage.equals(filterGarage)) {
                mEdGarageName.setText(filterGarage);
                mEdGarageName.setSelection(filterGarage.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recomputed after every edit of any of the three views; the checkbox has no listener
            // here, so its state reaches the presenter only through getChecked.
            boolean enable = getPresenter().checkRegisterEnable(mEdNickname.getText().toString().trim(), mEdGarageName.getText().toString().trim(), mTvCarArea.getText().toString().trim());
            mBtnRegister.setEnabled(enable);
        }
    };

    private void setRule() {
        // LinkMovementMethod lets the spans below receive clicks, and the transparent highlight
        // hides the press background.
        mTvRule.setMovementMethod(LinkMovementMethod.getInstance());
        mTvRule.setHighlightColor(AppUtils.getColor(R.color.transparent));
        // Builds the rule line in order: plain lead text, a blue agreement link, black joining
        // text, a blue privacy link, then renders it into mTvRule.
        SpannableHelper.start("我已同意并阅读").next("《用户服务协议》").color(AppUtils.getColor(R.color.text_blue_0294f5)).click(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LogUtils.v("onClick");
                WebViewActivity.goInto(CompletInformationActivity.this, Constants.WebViewType.userAgr, new String[]{((AppApplication) AppApplication.getInstance()).userAgr});
            }

            // Left empty so the default link styling, with its link color and underline, does not
            // replace the color set through the helper.
            @Override
            public void updateDrawState(TextPaint ds) {

            }
        }).next("和").color(AppUtils.getColor(R.color.text_black)).next("《隐私政策》").color(AppUtils.getColor(R.color.text_blue_0294f5)).click(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.goInto(CompletInformationActivity.this, 14, new String[]{ApiConstant.getMainUrl() + "/H5/privacyPolicy.html"});
            }

            @Override
            public void updateDrawState(TextPaint ds) {

            }
        }).show2(mTvRule);
    }

    @Override
    public void showError(String error) {
        ToastUtil.showFault(this, error);
    }

    @Override
    public void setCity(String city) {
        // Setting this text fires mTextWatcher, so choosing an area also refreshes the register
        // button.
        mTvCarArea.setText(city);
    }

    @Override
    public void onRegistLogin() {
        // Initialises LoadService, then reports RESULT_OK to the caller and closes this screen.
        LoadService.getInstance().init();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoginDialog(String msg) {
        // A second call while a dialog is up is ignored, including its message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext(), msg);
            loadingDialog.show();
        }
    }

    @Override
    public void disLoginDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Exposes the agreement checkbox state to the presenter.
     */
    @Override
    public boolean getChecked() {
        return cb_accept.isChecked();
    }
}
