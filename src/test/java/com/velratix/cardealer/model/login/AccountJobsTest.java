/*
 * Drives the app's account screens under Robolectric the way a user would: launching activities,
 * typing into fields, tapping views, and then checking toasts, the in-memory UserInfo state, the
 * single saved Account row and the server's answers through RoleApi. Each test starts logged out
 * with location and network permissions granted. Each test sets up its own account on a distinct
 * phone number, often through AppHost.loggedIn or direct RoleApi calls. Screen changes are
 * followed with AppHost.follow and results are passed back with AppHost.returnResult. Asynchronous
 * work is awaited by polling conditions with AppHost.waitFor instead of by fixed sleeps.
 */
package com.velratix.cardealer.model.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AliKey;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.AliyunConfig;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.model.changebindphone.ChangePhoneActivity;
import com.velratix.cardealer.model.forget.ForgetPassActivity;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.login.old.IntegratedPhoneLoginFragment;
import com.velratix.cardealer.model.login.old.IntegratedPwdLoginFragment;
import com.velratix.cardealer.model.login.old.LoginRegisterMixActivity;
import com.velratix.cardealer.model.login.register.CompletInformationActivity;
import com.velratix.cardealer.model.logoff.LogOffActivity;
import com.velratix.cardealer.model.modifypass.ModifyPassActivity;
import com.velratix.cardealer.model.register.RegisterActivity;
import com.velratix.cardealer.model.setpwd.SetPwdActivity;
import com.velratix.cardealer.model.splash.SplashActivity;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area.AreaChooseActivity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.net.RxHttpResponse;
import com.velratix.cardealer.net.api.ApiManager;
import com.velratix.cardealer.net.api.RoleApi;
import com.velratix.cardealer.utils.CarDealerSPUtils;
import com.velratix.cardealer.utils.DbUtils;
import com.velratix.cardealer.utils.PreferencesUtils;
import com.velratix.cardealer.widget.ClearEdittext;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account and login jobs, each from where the user reaches it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Direct API client, used to seed accounts before a flow and to read the server's view of an
     * account afterwards without going through the UI.
     */
    private final RoleApi api = ApiManager.roleApi();

    /**
     * Runs once before any test, so that every test talks to the same server returned by
     * AppHost.server().
     */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    /**
     * Resets the in-memory account so each test begins logged out, re-arms click handling through
     * AppHost, and grants the permissions the launched screens need.
     */
    @Before
    public void loggedOut() throws Exception {
        UserInfo.setAccount(null);
        AppHost.armClicks();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET);
    }

    @Test
    public void launchWithSavedAccountFetchesBalanceAgreementsAndOssConfig() {
        // Clearing only the in-memory account after this login leaves a saved copy behind, and the
        // splash must restore that copy; the token equality check below depends on it.
        String token = AppHost.loggedIn("13700000002").getToken();
        UserInfo.setAccount(null);
        // A fresh config object is installed so that the later wait can detect its replacement by
        // reference inequality, whatever field values the new config carries.
        AliyunConfig stale = new AliyunConfig();
        AliKey.setAliyunConfig(stale);
        // The privacy preference is stored as accepted before launch, so the splash runs with that
        // flag already true.
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "PRIVACY_ACCEPT", true);

        SplashActivity splash = AppHost.launch(SplashActivity.class, null);
        AppHost.waitFor("the splash to hand over", splash::isFinishing);
        assertEquals(token, UserInfo.getToken());
        NewMainActivity main = AppHost.follow(NewMainActivity.class);
        AppHost.waitFor("the OSS config", () -> AliKey.getAliyunConfig() != stale);
        AppHost.waitFor("the balance", () -> UserInfo.getAccount().getBalance() != null);
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        AppHost.waitFor("the agreements", () -> app.privacyPolicy != null);
        // The agreement URLs are expected to point at the test server's base URL.
        assertTrue(app.userAgr.startsWith(AppHost.server().url()));
        assertNotNull(AliKey.getAliyunConfig().getBucketName());
        // The balance line is compared to an exact string, so a change in its format or spacing
        // fails here and in the header check below.
        assertEquals("余额: 0.00 币  3 张券", ((TextView) main.findViewById(R.id.tv_balance)).getText().toString());
        List<String> header = AppHost.visibleTexts(main);
        assertTrue(header.toString(), header.contains("13700000002") && header.contains("余额: 0.00 币  3 张券") && !header.contains("未登录"));
    }

    @Test
    public void smsLoginFromTheMainHeader() {
        String phone = "13700000003";
        String oldToken = AppHost.loggedIn(phone).getToken();
        // Logging in first and then out leaves the number registered, which keeps the password row
        // hidden further down; the register test shows it for a new number.
        UserInfo.loginOut();
        NewMainActivity main = AppHost.launch(NewMainActivity.class, null);
        click(main.findViewById(R.id.rl_login));
        LoginRegisterMixActivity login = AppHost.follow(LoginRegisterMixActivity.class);
        View form = fragment(login, IntegratedPhoneLoginFragment.class);
        // A number starting with 2 is typed first to trigger the phone-format toast before any
        // code is requested.
        type(form, R.id.ed_key, "23700000003");
        tap(form, R.id.tv_Vcode);
        assertEquals("手机号码格式错误，请联系客服！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.ed_key, phone);
        tap(form, R.id.tv_Vcode);
        TextView timer = form.findViewById(R.id.tv_Vcode);
        // A label such as 59S matches the pattern and shows that the countdown has started after
        // the code request succeeded.
        AppHost.waitFor("the 60 s timer", () -> timer.getText().toString().matches("5\\dS"));
        assertEquals(View.GONE, form.findViewById(R.id.rl_pwd).getVisibility());
        // The code is taken from the server's record of the last SMS for this phone, not from any
        // SMS on the device.
        type(form, R.id.ed_value, AppHost.server().lastSmsCode(phone));
        tap(form, R.id.btn_login);
        AppHost.waitFor("the login", login::isFinishing);
        // The login screen closes with RESULT_OK, and the new token must differ from the one
        // issued before the logout.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNotEquals(oldToken, UserInfo.getToken());
        assertEquals(phone, CarDealerSPUtils.getLastLoginPhone());
        assertEquals(UserInfo.getToken(), savedAccount().getToken());
    }

    @Test
    public void registerByPhoneNeedsTheTermsThenOpensTheProfile() {
        String phone = "13700000004";
        LoginRegisterMixActivity login = AppHost.launch(LoginRegisterMixActivity.class,
                LoginRegisterMixActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        View form = fragment(login, IntegratedPhoneLoginFragment.class);
        type(form, R.id.ed_key, phone);
        tap(form, R.id.tv_Vcode);
        AppHost.waitFor("the sign-up code", () -> AppHost.server().lastSmsCode(phone) != null);
        // For an unregistered number the password row is shown, and btn_next is used instead of
        // btn_login.
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_pwd).getVisibility());
        type(form, R.id.ed_value, AppHost.server().lastSmsCode(phone));
        type(form, R.id.ed_pwd, "abc123");
        assertTrue(form.findViewById(R.id.btn_next).isEnabled());
        tap(form, R.id.btn_next);
        // The terms checkbox is on the activity, not on the form, and until it is checked the tap
        // is refused with a toast.
        assertEquals("请阅读并勾选隐私政策及用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.cb_accept)).setChecked(true);
        tap(form, R.id.btn_next);
        // The profile screen is started for a result, so the wait polls the shadow for a pending
        // started-for-result intent.
        AppHost.waitFor("the profile screen", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
        CompletInformationActivity profile = AppHost.follow(CompletInformationActivity.class);
        assertEquals(phone, profile.getIntent().getStringExtra(CompletInformationActivity.USER_PHONE));
        // The profile screen receives the phone and a non-empty login token through its intent
        // extras.
        assertFalse(profile.getIntent().getStringExtra(CompletInformationActivity.LOGIN_TOKEN).isEmpty());
        assertTrue(data(api.checkIsPhoneRegistered(phone)));
    }

    @Test
    public void completeTheProfileWithTheAreaThenLoggedIn() throws Exception {
        String phone = "13700000005";
        // The account is created through the API with a sign-up code but no profile, so the login
        // below must detour to the profile screen.
        data(api.getPhoneSignOnSignUp2_8(phone));
        data(api.SignUp2_8(phone, "abc123", AppHost.server().lastSmsCode(phone)));
        LoginRegisterMixActivity login = AppHost.launch(LoginRegisterMixActivity.class,
                LoginRegisterMixActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        View form = fragment(login, IntegratedPhoneLoginFragment.class);
        type(form, R.id.ed_key, phone);
        tap(form, R.id.tv_Vcode);
        // Any label ending in S means the countdown is running, so the code has been sent.
        AppHost.waitFor("the login code", () -> ((TextView) form.findViewById(R.id.tv_Vcode)).getText().toString().endsWith("S"));
        type(form, R.id.ed_value, AppHost.server().lastSmsCode(phone));
        tap(form, R.id.btn_login);
        AppHost.waitFor("the profile screen", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
        assertEquals("您需要补全信息后才可登陆", ShadowToast.getTextOfLatestToast());
        CompletInformationActivity profile = AppHost.follow(CompletInformationActivity.class);
        TextView rule = profile.findViewById(R.id.tv_rule);
        ((android.text.Spanned) rule.getText()).getSpans(0, rule.length(), android.text.style.ClickableSpan.class)[1].onClick(rule);
        WebViewActivity policy = AppHost.follow(WebViewActivity.class);
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(policy.getIntent().getStringExtra("url")).openStream(), "UTF-8")) {
            // The \A delimiter makes the Scanner return the whole stream as one token.
            assertTrue(in.useDelimiter("\\A").next().contains("<h3>隐私政策</h3>"));
        }
        type(profile.getWindow().getDecorView(), R.id.ed_nickname, "李四");
        type(profile.getWindow().getDecorView(), R.id.ed_garage_name, "四海车行");
        click(profile.findViewById(R.id.btn_register));
        // Submitting without an area is refused with a toast before any request is made.
        assertEquals("请选择车行所在地区", ShadowToast.getTextOfLatestToast());
        click(profile.findViewById(R.id.tv_car_area));
        pickArea(profile, "湖南省", "长沙市", "岳麓区");
        // The picked levels are shown joined with a spaced hyphen, for example province - city -
        // district.
        assertEquals("湖南省 - 长沙市 - 岳麓区", ((TextView) profile.findViewById(R.id.tv_car_area)).getText().toString());
        ((CheckBox) profile.findViewById(R.id.cb_accept)).setChecked(true);
        click(profile.findViewById(R.id.btn_register));
        AppHost.waitFor("the sign-up login", profile::isFinishing);
        // The login screen only finishes after it receives the profile screen's result.
        AppHost.returnResult(login, profile);
        AppHost.waitFor("the login screen to close", login::isFinishing);
        Account me = UserInfo.getAccount();
        assertEquals("四海车行", me.getCompany_name());
        // After sign-up the account's city comes from the middle level of the picked area.
        assertEquals("长沙市", me.getCity());
        assertTrue(me.getUserInformationCompleted());
        assertEquals(me.getToken(), savedAccount().getToken());
    }

    @Test
    public void logInWithPassword() {
        String phone = "13700000006";
        // The test relies on 123456 being this account's password after AppHost.loggedIn, since
        // the second attempt below uses it.
        AppHost.loggedIn(phone);
        UserInfo.loginOut();
        LoginRegisterMixActivity login = AppHost.launch(LoginRegisterMixActivity.class,
                LoginRegisterMixActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        // The title's right-hand text switches between the SMS and password forms, and its label
        // then names the other mode.
        click(login.getTitleRightText());
        assertEquals("验证码登录", login.getTitleRightText().getText().toString());
        View form = fragment(login, IntegratedPwdLoginFragment.class);
        ((CheckBox) login.findViewById(R.id.cb_accept)).setChecked(true);
        type(form, R.id.ed_key, phone);
        type(form, R.id.ed_value, "654321");
        click(form.findViewById(R.id.btn_login));
        // The refusal arrives asynchronously, so the wait polls for the toast instead of asserting
        // it at once.
        AppHost.waitFor("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(form, R.id.ed_value, "123456");
        click(form.findViewById(R.id.btn_login));
        AppHost.waitFor("the login", login::isFinishing);
        assertEquals(phone, UserInfo.getAccount().getUsername());
        // A password login records the last login name, while the SMS test checks the last login
        // phone.
        assertEquals(phone, CarDealerSPUtils.getLastLoginName());
        assertEquals(UserInfo.getToken(), savedAccount().getToken());
    }

    /** Recreated (as on a rotation), the login screen shows one form, and the switch still swaps it. */
    @Test
    public void loginScreenRecreatedShowsOneForm() {
        // setup() runs the activity through create, start and resume, and recreate() then rebuilds
        // it as a configuration change does, with restored fragments.
        org.robolectric.android.controller.ActivityController<LoginRegisterMixActivity> controller = Robolectric.buildActivity(
                LoginRegisterMixActivity.class, LoginRegisterMixActivity.getCallingIntent(RuntimeEnvironment.getApplication())).setup();
        controller.recreate();
        LoginRegisterMixActivity login = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one fragment must be visible after recreation, with no duplicate phone form
        // stacked on a restored one.
        assertEquals(java.util.Arrays.asList("IntegratedPhoneLoginFragment"), shownForms(login));
        click(login.getTitleRightText());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("IntegratedPwdLoginFragment"), shownForms(login));
    }

    @Test
    public void resetAForgottenPasswordAndLogInWithIt() {
        String phone = "13700000007";
        AppHost.loggedIn(phone);
        UserInfo.loginOut();
        LoginRegisterMixActivity login = AppHost.launch(LoginRegisterMixActivity.class,
                LoginRegisterMixActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        click(login.getTitleRightText());
        View form = fragment(login, IntegratedPwdLoginFragment.class);
        // The forgot-password link is reached from the password form, and this same form view is
        // reused for the login at the end.
        click(form.findViewById(R.id.tv_forget_pwd));
        ForgetPassActivity forget = AppHost.follow(ForgetPassActivity.class);
        typeIn(forget.findViewById(R.id.clearEdittext_phone), phone);
        TextView getCode = forget.findViewById(R.id.textView_getCode);
        click(getCode);
        // The code button's label changes to a countdown suffix once the code request succeeds.
        AppHost.waitFor("the code", () -> getCode.getText().toString().endsWith("秒后重新获取"));
        typeIn(forget.findViewById(R.id.clearEdittext_code), AppHost.server().lastSmsCode(phone));
        assertTrue(forget.findViewById(R.id.textView_confirm).isEnabled());
        click(forget.findViewById(R.id.textView_confirm));
        // The forget screen finishes as it hands over to the new-password screen.
        AppHost.waitFor("the new-password screen", forget::isFinishing);
        SetPwdActivity set = AppHost.follow(SetPwdActivity.class);
        typeIn(set.findViewById(R.id.clearEdittext_phone), "abc1234");
        // The confirmation differs from the new password by one character to trigger the mismatch
        // toast.
        typeIn(set.findViewById(R.id.clearEdittext_confirm), "abc1235");
        click(set.findViewById(R.id.textView_confirm));
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        typeIn(set.findViewById(R.id.clearEdittext_confirm), "abc1234");
        click(set.findViewById(R.id.textView_confirm));
        AppHost.waitFor("the reset", set::isFinishing);
        // After the reset the user is back on the login screen, which stays open until the new
        // password is used.
        assertEquals("密码重设成功，需重新登录", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.cb_accept)).setChecked(true);
        type(form, R.id.ed_key, phone);
        type(form, R.id.ed_value, "abc1234");
        click(form.findViewById(R.id.btn_login));
        AppHost.waitFor("the login", login::isFinishing);
        assertEquals(phone, UserInfo.getAccount().getUsername());
    }

    @Test
    public void registerADealershipWithTheFullForm() {
        String phone = "13700000008";
        RegisterActivity reg = AppHost.launch(RegisterActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        View root = reg.getWindow().getDecorView();
        type(root, R.id.company_name, "八方车行");
        type(root, R.id.address_et, "天河路8号");
        // The car-type field opens a dialog list, and item 1 of that list is expected to be the
        // used-car type.
        click(reg.findViewById(R.id.old_car_type));
        ListView types = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        types.performItemClick(null, 1, 1);
        assertEquals("二手车", ((TextView) reg.findViewById(R.id.old_car_type)).getText().toString());
        click(reg.findViewById(R.id.city_tv));
        pickArea(reg, "广东省", "深圳市", "南山区");
        type(root, R.id.name_et, "王五");
        type(root, R.id.tel_et, phone);
        click(reg.findViewById(R.id.getcode_tv));
        AppHost.waitFor("the code", () -> AppHost.server().lastSmsCode(phone) != null);
        type(root, R.id.code_et, AppHost.server().lastSmsCode(phone));
        // Three characters fall below the 6 to 16 length rule, so registration is refused locally.
        type(root, R.id.pwd_et, "abc");
        click(reg.findViewById(R.id.register));
        assertEquals("请输入6-16位密码", ShadowToast.getTextOfLatestToast());
        type(root, R.id.pwd_et, "abc123");
        click(reg.findViewById(R.id.register));
        AppHost.waitFor("the sign-up", reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The new account is read back with a fresh API login, since the register screen does not
        // log in.
        Account me = data(api.login2_2(phone, "abc123", "")).getUserInfo();
        assertEquals("八方车行", me.getCompany_name());
        assertEquals("深圳市", me.getCity());
    }

    @Test
    public void fillTheRegionWhenTheMainScreenPrompts() {
        String phone = "13700000009";
        data(api.getPhoneSignOnSignUp2_8(phone));
        // The company is registered with empty province, city and area fields, which leaves the
        // profile incomplete.
        data(api.signUpCompany2_2("九州车行", "二手车", "", "", 0, "", 0, "", 0, "赵六", phone, "abc123",
                AppHost.server().lastSmsCode(phone)));
        assertFalse(AppHost.loggedIn(phone).getUserInformationCompleted());
        NewMainActivity main = AppHost.launch(NewMainActivity.class, null);
        // With an incomplete profile, the main screen opens a dialog asking for the dealership's
        // region.
        assertTrue(dialogText().contains("请补全您的车行所在区域信息"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        pickArea(main, "北京市", "北京市", "海淀区");
        // The region is saved asynchronously, so the wait polls the server's editable info until
        // the district appears.
        AppHost.waitFor("the region", () -> "海淀区".equals(data(api.getUserEditableInfo()).getArea()));
        assertEquals("北京市", data(api.getUserEditableInfo()).getProvince());
    }

    @Test
    public void changeTheBoundPhone() {
        String phone = "13700000010", newPhone = "13700000110";
        AppHost.loggedIn(phone);
        ChangePhoneActivity change = AppHost.launch(ChangePhoneActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), ChangePhoneActivity.class));
        assertEquals(phone, ((TextView) change.findViewById(R.id.textView_tel)).getText().toString());
        ClearEdittext tel = change.findViewById(R.id.clearEdittext_phone);
        // A letter in the number is rejected as it is typed: a toast appears and the field is
        // cleared.
        typeIn(tel, "1370000011a");
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("", tel.getText());
        typeIn(tel, newPhone);
        click(change.findViewById(R.id.textView_getCode));
        AppHost.waitFor("the code", () -> AppHost.server().lastSmsCode(newPhone) != null);
        typeIn(change.findViewById(R.id.clearEdittext_code), AppHost.server().lastSmsCode(newPhone));
        click(change.findViewById(R.id.textView_confirm));
        AppHost.waitFor("the change", change::isFinishing);
        assertEquals("账号修改成功!", ShadowToast.getTextOfLatestToast());
        // After the change the screen starts the login screen.
        assertEquals(LoginRegisterMixActivity.class.getName(),
                shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertEquals(newPhone, UserInfo.getAccount().getUsername());
        assertEquals(newPhone, savedAccount().getUsername());
        assertTrue(data(api.checkIsPhoneRegistered(newPhone)));
        // The old number is no longer registered once the new one is bound.
        assertFalse(data(api.checkIsPhoneRegistered(phone)));
    }

    @Test
    public void changeThePasswordThenLogInAgain() {
        String phone = "13700000011";
        AppHost.loggedIn(phone);
        ModifyPassActivity modify = AppHost.launch(ModifyPassActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), ModifyPassActivity.class));
        // A wrong old password is refused by the server, so the toast is awaited, not asserted at
        // once.
        typeIn(modify.findViewById(R.id.clearEdittext_oldPass), "654321");
        typeIn(modify.findViewById(R.id.clearEdittext_newPass), "xyz7890");
        typeIn(modify.findViewById(R.id.clearEdittext_checkNewPass), "xyz7890");
        click(modify.findViewById(R.id.textView_confirm));
        AppHost.waitFor("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        typeIn(modify.findViewById(R.id.clearEdittext_oldPass), "123456");
        click(modify.findViewById(R.id.textView_confirm));
        AppHost.waitFor("the change", modify::isFinishing);
        assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());
        // A successful change finishes the screen and opens the login screen, where the new
        // password must work.
        LoginRegisterMixActivity login = AppHost.follow(LoginRegisterMixActivity.class);
        click(login.getTitleRightText());
        View form = fragment(login, IntegratedPwdLoginFragment.class);
        ((CheckBox) login.findViewById(R.id.cb_accept)).setChecked(true);
        type(form, R.id.ed_key, phone);
        type(form, R.id.ed_value, "xyz7890");
        click(form.findViewById(R.id.btn_login));
        AppHost.waitFor("the login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Logging out removes the saved Account row.
        UserInfo.loginOut();
        assertTrue(DbUtils.getDaoSession().getAccountDao().loadAll().isEmpty());
    }

    @Test
    public void logOutFromThePersonalPage() {
        AppHost.loggedIn("13700000012");
        AppHost.loggedIn("13700000012"); // again: the stored row is updated
        NewMainActivity main = AppHost.launch(NewMainActivity.class, null);
        // Switching to the personal page needs an idle main looper before its settings view can be
        // tapped.
        click(main.findViewById(R.id.personal));
        shadowOf(Looper.getMainLooper()).idle();
        // The settings tap logs out at once, without a confirmation step.
        click(main.findViewById(R.id.setting_iv));
        assertFalse(UserInfo.isLogin());
        assertTrue(DbUtils.getDaoSession().getAccountDao().loadAll().isEmpty());
        click(main.findViewById(R.id.rl_login));
        assertEquals(LoginRegisterMixActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelTheAccount() {
        String phone = "13700000013";
        AppHost.loggedIn(phone);
        // The token from the second login is the one checked against the server after
        // cancellation.
        String token = AppHost.loggedIn(phone).getToken();
        LogOffActivity off = AppHost.launch(LogOffActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), LogOffActivity.class));
        click(off.findViewById(R.id.tv_logOff));
        // Cancellation goes through a confirmation dialog, confirmed by its visible button text.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppHost.waitFor("the logout", () -> !UserInfo.isLogin());
        assertTrue(DbUtils.getDaoSession().getAccountDao().loadAll().isEmpty());
        assertFalse(data(api.checkIsPhoneRegistered(phone)));
        // blockingFirst rethrows the request's error as a RuntimeException, which the catch checks
        // by message; the AssertionError thrown when no error occurs is not a RuntimeException, so
        // it escapes the catch and fails the test.
        try {
            api.getAliyunOSSConfig(token).blockingFirst();
            throw new AssertionError("the old token still works");
        } catch (RuntimeException refused) {
            assertEquals("身份过期，请重新登录", refused.getMessage());
        }
    }

    @Test
    public void rules_passwordChecksAndAWrongCodeAreRefused() {
        String phone = "13700000014";
        AppHost.loggedIn(phone);
        ModifyPassActivity modify = AppHost.launch(ModifyPassActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), ModifyPassActivity.class));
        typeIn(modify.findViewById(R.id.clearEdittext_oldPass), "123456");
        // Five characters fall below the length rule, so the screen refuses before checking that
        // the two fields match.
        typeIn(modify.findViewById(R.id.clearEdittext_newPass), "abc12");
        typeIn(modify.findViewById(R.id.clearEdittext_checkNewPass), "abc12");
        click(modify.findViewById(R.id.textView_confirm));
        assertEquals("请输入6-16位密码!", ShadowToast.getTextOfLatestToast());
        // The new password now meets the length rule but no longer matches the confirmation field,
        // which still holds abc12.
        typeIn(modify.findViewById(R.id.clearEdittext_newPass), "abc123");
        click(modify.findViewById(R.id.textView_confirm));
        assertEquals("两次密码输入不一致!", ShadowToast.getTextOfLatestToast());

        UserInfo.loginOut();
        LoginRegisterMixActivity login = AppHost.launch(LoginRegisterMixActivity.class,
                LoginRegisterMixActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        View form = fragment(login, IntegratedPhoneLoginFragment.class);
        type(form, R.id.ed_key, phone);
        tap(form, R.id.tv_Vcode);
        AppHost.waitFor("the code", () -> ((TextView) form.findViewById(R.id.tv_Vcode)).getText().toString().endsWith("S"));
        String code = AppHost.server().lastSmsCode(phone);
        // Always types a code that differs from the one sent: if the sent code is 0000 it types
        // 1111, otherwise 0000.
        type(form, R.id.ed_value, code.equals("0000") ? "1111" : "0000");
        tap(form, R.id.btn_login);
        AppHost.waitFor("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the login screen open and leaves the user logged out.
        assertFalse(login.isFinishing());
        assertFalse(UserInfo.isLogin());
    }

    // ---- helpers ----

    private static Account savedAccount() {
        // Asserts that exactly one Account row is stored, so a duplicate or missing row fails here
        // before the row is returned.
        List<Account> rows = DbUtils.getDaoSession().getAccountDao().loadAll();
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private static View fragment(LoginRegisterMixActivity login, Class<? extends Fragment> type) {
        // Returns the root view of the first fragment of the given type, whether or not it is
        // visible; failing to find one is a test failure, not null.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Lists the simple class names of the visible fragments in fragment-manager order, so a
     * duplicate form shows up as a repeated name.
     */
    private static List<String> shownForms(LoginRegisterMixActivity login) {
        List<String> shown = new java.util.ArrayList<>();
        for (Fragment f : login.getSupportFragmentManager().getFragments()) if (f.isVisible()) shown.add(f.getClass().getSimpleName());
        return shown;
    }

    /** Taps as a user does, a second after the last tap (the screens drop quicker ones). */
    private static void click(View v) {
        // Advancing the looper clock by a second also runs any tasks posted during that time
        // before the click is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    /**
     * Sets the text on the widget's first child, which these tests treat as its inner text field.
     */
    private static void typeIn(ClearEdittext field, String text) {
        ((TextView) field.getChildAt(0)).setText(text);
    }

    /**
     * Looks the view up under the given root, so it works for fragment views and for an activity's
     * decor view.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps a view past the screen's 2 s double-tap guard. */
    private static void tap(View root, int id) {
        // The 2 s here and the 1 s in click add up to 3 s of simulated time before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(root.findViewById(id));
    }

    /** Follows the area picker that {@code caller} opened, picks province, city and district, confirms. */
    private static void pickArea(Activity caller, String... names) {
        // Waits until the caller has started an activity, then follows it as the area picker.
        AppHost.waitFor("the area picker", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        AreaChooseActivity area = AppHost.follow(AreaChooseActivity.class);
        RecyclerView list = area.findViewById(R.id.first_rly);
        // The province comes from the first list on the picker screen; the city and the district
        // come from dialog lists.
        pick(list, names[0]);
        for (int level = 1; level < 3; level++) {
            String name = names[level];
            // For example, with province, city and district names, level 1 waits for a dialog list
            // holding the city and level 2 for one holding the district.
            AppHost.waitFor(name, () -> dialogList(name) != null);
            pick(dialogList(name), name);
        }
        clickText(area.getWindow().getDecorView(), "确定");
        assertTrue(area.isFinishing());
        // The picker's result is handed back to the caller, and idling lets the caller apply it
        // before the caller's screen is checked.
        AppHost.returnResult(caller, area);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null until a showing dialog's list contains the name, so a list still holding the
     * previous level's entries is not picked from.
     */
    private static RecyclerView dialogList(String name) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        RecyclerView rv = d.findViewById(R.id.third_rly);
        return rv != null && indexOf(rv, name) >= 0 ? rv : null;
    }

    private static int indexOf(RecyclerView rv, String name) {
        // The adapter's items are assumed to be LocationBean entries, and matching is by exact
        // name.
        List<?> items = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(((LocationBean) items.get(i)).getName())) return i;
        }
        return -1;
    }

    private static void pick(RecyclerView rv, String name) {
        // Waits for the entry to load, then scrolls to it and lays the list out at a fixed 1080 by
        // 1920 size, because without a layout pass the holder lookup below can return null.
        AppHost.waitFor(name, () -> indexOf(rv, name) >= 0);
        int i = indexOf(rv, name);
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        click(rv.findViewHolderForAdapterPosition(i).itemView);
    }

    /**
     * Collects every text in the latest dialog, each followed by a pipe, so checks use contains
     * instead of equality.
     */
    private static String dialogText() {
        StringBuilder b = new StringBuilder();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), b);
        return b.toString();
    }

    /**
     * Walks the tree depth-first, adding each TextView's text, including buttons since they are
     * TextViews.
     */
    private static void texts(View v, StringBuilder b) {
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }

    /**
     * Fails with the wanted text in the message when no shown view has that text.
     */
    private static void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no view shows " + text, v);
        click(v);
    }

    private static View findText(View v, String text) {
        // Hidden views are skipped, and the text is trimmed before the exact comparison; the first
        // match in depth-first order wins.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first view of the requested type, the root included, or
     * null.
     */
    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Blocks for the first response, treats code 1 as success, and reports the server's message on
     * any other code before returning the data.
     */
    private static <T> T data(io.reactivex.Observable<RxHttpResponse<T>> call) {
        RxHttpResponse<T> r = call.blockingFirst();
        assertEquals(r.getMessage(), 1, r.getCode());
        return r.getData();
    }
}
