/*
 * Shows a login screen with two forms, a phone form and a password form, as fragments stacked in
 * one container, and switches between them from the title bar's right-hand text. init builds the
 * agreement text, starts an update check, then adds or recovers both fragments before the first
 * switchFragment call, because switchFragment indexes the fragment array. mMode and current both
 * record which form is shown: mMode lets repeat switches return early, and current drives the
 * title click. checkAccept and onLogin are public entry points that read the agreement checkbox
 * and close the screen with RESULT_OK.
 */
package com.velratix.cardealer.model.login.old;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.SpannableHelper;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.entity.UpdateEntity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.modelLayer.RoleLayer;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.service.LoadService.LoadService;
import com.velratix.cardealer.utils.FragmentHelper;
import com.velratix.cardealer.utils.KeyboardUtils;
import com.velratix.cardealer.utils.NotificationUtils;
import com.velratix.cardealer.utils.RxUtils;
import com.velratix.cardealer.widget.dialog.TipsDialog;
import com.velratix.cardealer.widget.dialog.UpdateDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Lint's CheckResult warning is suppressed because the Rx chains here subscribe without keeping
 * the returned value.
 */
@SuppressLint("CheckResult")
public class LoginRegisterMixActivity extends BaseMVPActivity {

    /**
     * The two modes are both indexes into mFragments and, turned into "0" and "1", the fragment
     * manager tags.
     */
    private static final int MODE_PHONE = 0;
    private static final int MODE_USERNAME = MODE_PHONE + 1;

    @BindView(R.id.fl_fragmentContent) FrameLayout mFlFragmentContent;
    @BindView(R.id.tv_rule) TextView mTvRule;
    @BindView(R.id.cb_accept) CheckBox cb_accept;

    private RxPermissions mPermissions;

    /**
     * Starts at -1, which matches neither mode, so the first switchFragment call is not skipped by
     * its early return.
     */
    private int mMode = -1;
    private Fragment[] mFragments;
    private UpdateDialog mUpdateDialog;

    /**
     * Mirrors mMode as 0 or 1; the title click reads it to decide which form to show next.
     */
    private int current = -1;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, LoginRegisterMixActivity.class);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_login_register;
    }

    /**
     * The order matters: initFragment must fill mFragments before switchFragment(MODE_PHONE) shows
     * and hides entries from it.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        setRule();
        checkUpdate();
        initFragment();
        switchFragment(MODE_PHONE);
        isShowTitleRightText(true);
        // The right-hand label names the form a click switches to, so it reads as password login
        // while the phone form is shown.
        setTitleRightText("密码登录");
        setTitleRightTextColor(AppUtils.getColor(R.color.blue_0294F5));
        // Toggles the form: from 0 to the password form, and from anything else back to the phone
        // form.
        setTitleRightTextClick(view -> {
            if (current == 0) {
                switchFragment(MODE_USERNAME);
            } else {
                switchFragment(MODE_PHONE);
            }
        });
    }

    private void initFragment() {
        mFragments = new Fragment[2];
        FragmentManager childFragmentManager = getSupportFragmentManager();
        // A recreated activity gets both forms back from the fragment manager, under their tags.
        mFragments[0] = childFragmentManager.findFragmentByTag(MODE_PHONE + "");
        mFragments[1] = childFragmentManager.findFragmentByTag(MODE_USERNAME + "");
        // The forms are reused only when both tags are found; otherwise two new fragments are
        // created and added.
        if (mFragments[0] != null && mFragments[1] != null) { return; }
        mFragments[0] = new IntegratedPhoneLoginFragment();
        mFragments[1] = new IntegratedPwdLoginFragment();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_fragmentContent, mFragments[0], MODE_PHONE + "");
        fragmentTransaction.add(R.id.fl_fragmentContent, mFragments[1], MODE_USERNAME + "");
        // Both forms sit in the same container, so the password form is hidden to leave only the
        // phone form visible until a switch.
        fragmentTransaction.hide(mFragments[1]);
        fragmentTransaction.commit();
    }

    private void switchFragment(int mode) {
        // Requesting the mode already shown does nothing, so no empty transaction is committed.
        if (mMode == mode) { return; }
        FragmentManager childFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        mMode = mode;
        if (mode == MODE_PHONE) {
            FragmentHelper.replaceFragmentAnim(fragmentTransaction, 1);
            fragmentTransaction.show(mFragments[MODE_PHONE]);
            fragmentTransaction.hide(mFragments[MODE_USERNAME]);
            current = 0;
            // The label is updated with each switch so it always names the other form.
            setTitleRightText("密码登录");
        } else {
            FragmentHelper.replaceFragmentAnim(fragmentTransaction, 3);
            fragmentTransaction.show(mFragments[MODE_USERNAME]);
            fragmentTransaction.hide(mFragments[MODE_PHONE]);
            current = 1;
            setTitleRightText("验证码登录");
        }
        fragmentTransaction.commit();
    }

    private void checkUpdate() {
        RoleLayer roleLayer = new RoleLayer();
        // Only an entity whose status equals -999 passes the filter and opens the update dialog;
        // every other status is dropped without any UI.
        roleLayer.checkUpdate().compose(RxUtils.io2main())
                .filter(entity -> (-999 == entity.getStatus()))
                .subscribe(new NextObserver<UpdateEntity>() {
                    @Override
                    public void onNext(UpdateEntity updateEntity) {
                        showUpdateDialog(updateEntity.getMsg(), updateEntity.getDownurl());
                    }
                });
    }

    /**
     * Builds the agreement sentence from segments: plain text, the service agreement link, a
     * joining word, then the privacy policy link, and shows it in mTvRule.
     */
    private void setRule() {
        //设置 TextView或者继承TextView 的文本句柄事件
        mTvRule.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod is what delivers taps to the ClickableSpans, and the transparent
        // highlight stops the tapped span from being tinted.
        mTvRule.setHighlightColor(AppUtils.getColor(R.color.transparent));
        SpannableHelper.start("我已同意并阅读")
                .next("《用户服务协议》").color(AppUtils.getColor(R.color.text_blue_0294f5)).click(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                LogUtils.v("onClick");
                WebViewActivity.goInto(LoginRegisterMixActivity.this, Constants.WebViewType.userAgr, new String[]{((AppApplication) AppApplication.getInstance()).userAgr});
            }

            // Overriding updateDrawState with an empty body drops ClickableSpan's default link
            // colour and underline, so the colour set through SpannableHelper stays.
            @Override
            public void updateDrawState(TextPaint ds) {
            }
        })
                .next("和").color(AppUtils.getColor(R.color.text_black))
                .next("《隐私政策》").color(AppUtils.getColor(R.color.text_blue_0294f5)).click(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the same web view as the agreement link, but with the literal type 14 and
                // the privacy policy address held by the application.
                WebViewActivity.goInto(LoginRegisterMixActivity.this, 14, new String[]{((AppApplication) AppApplication.getInstance()).privacyPolicy});
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }).show2(mTvRule);

    }

    /**
     * requestEachCombined emits one Permission for both storage permissions together, so a single
     * branch below handles the whole group.
     */
    private void checkPermission() {
        if (mPermissions == null) {
            mPermissions = new RxPermissions(this);
        }
        mPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)// 权限组
                .subscribe(new NextObserver<Permission>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            // 权限都申请通过了
                            ((AppApplication) getApplication()).initLogConfig();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 至少一个权限被拒绝
                            TipsDialog dialog = new TipsDialog(getContext(), getSupportFragmentManager());
                            dialog.setTips(null, "为了完整使用应用功能,请允许以下权限");
                            dialog.setRightBtnText("确定");
                            dialog.setOnRightConfirmListener(view -> {
                                dialog.dismiss();
                                // Confirming the rationale dialog asks for the permissions again;
                                // this repeats for as long as the user keeps denying without
                                // choosing never ask again.
                                checkPermission();
                            });
                            dialog.show();
                        } else {
                            // 至少一个权限被拒绝且选择了不再询问
                            TipsDialog dialog = new TipsDialog(getContext(), getSupportFragmentManager());
                            dialog.setTips(null, "为了完整使用应用功能,请到设置允许应用储存权限");
                            dialog.hideLeftBtn(true);
                            dialog.setRightBtnText("确定");
                            dialog.setOnRightConfirmListener(view -> {
                                dialog.dismiss();
                                // Once the system will no longer prompt, the only way left is the
                                // app's settings page, so this dialog hides its left button.
                                NotificationUtils.toSetting(getContext());
                            });
                            dialog.show();
                        }
                    }
                });
    }

    public Boolean checkAccept() {
        return cb_accept.isChecked();
    }

    public void showUpdateDialog(String desc, final String downloadUrl) {
        // One UpdateDialog is created lazily and reused for every later update message.
        if (mUpdateDialog == null) {
            mUpdateDialog = new UpdateDialog(this, getSupportFragmentManager());
        }
        mUpdateDialog.showUpdate(desc, downloadUrl);
    }

    /**
     * Initialises LoadService before returning RESULT_OK to the caller and closing the screen.
     */
    public void onLogin() {
        LoadService.getInstance().init();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The soft keyboard is hidden after super.finish() so it does not stay open once the
        // screen closes.
        KeyboardUtils.hideSoftInput(this);
    }

}
