/*
 * Robolectric tests of the personal centre, with a WeChat SDK class instrumented and two shadows
 * installed. personal runs splash to main screen and opens the personal tab, optionally logged in
 * as a phone. It then drains the started intents so that a test's later next() calls see only what
 * its own taps start. The static helpers tap, tapInDialog, pickInSheet, find and next walk view
 * trees and the started-activity queue, and ShareJobsTest reuses them. The tests check visible
 * texts, started intents, toasts and the WeChat requests captured by WeChatApp.
 */
package com.velratix.cardealer.model.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import android.widget.TextView;

import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.StrictInetAddressUtils;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.application.AppConfig;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.utils.WeChatApp;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.velratix.cardealer.model.aboutus.AboutUsActivity;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.splash.SplashActivity;
import com.velratix.cardealer.utils.PreferencesUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The personal centre, profile, certification, staff, service, feedback, about us. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk.openapi.WXAPIFactory",
        shadows = {StrictInetAddressUtils.class, WeChatApp.class})
public class PersonalJobsTest {

    // The service number that the personal screen shows and that callCustomerService expects to be
    // dialled.
    static final String TEL = "400-820-6688";

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    /** Splash → main → the "我的" tab, logged in as {@code phone} when it is given. */
    public static NewMainActivity personal(String phone) {
        AppHost.armClicks();
        // With PRIVACY_ACCEPT already stored, the flow follows straight from the splash to the
        // main screen without the privacy step that Dealers.start goes through.
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "PRIVACY_ACCEPT", true);
        if (phone != null) AppHost.loggedIn(phone);
        SplashActivity splash = AppHost.launch(SplashActivity.class, null);
        AppHost.waitFor("the splash to hand over", splash::isFinishing);
        NewMainActivity main = AppHost.follow(NewMainActivity.class);
        main.findViewById(R.id.personal).performClick();
        // When logged in, the wait also needs tv_server_phone to have text. Without a login, the
        // view merely existing is enough.
        AppHost.waitFor("the personal centre", () -> main.findViewById(R.id.tv_server_phone) != null
                && (phone == null || ((TextView) main.findViewById(R.id.tv_server_phone)).getText().length() > 0));
        while (next() != null) ;
        return main;
    }

    /** Taps the shown view whose text is {@code text} in the latest dialog. */
    public static void tapInDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    public static boolean tap(View v, String text) {
        // Matches the exact text, and only on a shown view, so hidden views with the same text are
        // passed over. The search is depth-first and stops at the first successful click.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        // Returns false when nothing matched. tapInDialog ignores this result, so a missing button
        // only shows up through later assertions.
        return false;
    }

    /** Picks row {@code position} of the action sheet on screen. */
    public static void pickInSheet(int position) {
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // position serves as both adapter position and id. getChildAt indexes the rows currently
        // laid out, so it matches position only while the list is unscrolled.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    public static <V extends View> V find(View v, Class<V> type) {
        // Depth-first: the view itself is checked first, then each child subtree in order. The
        // first match is returned, or null if there is none.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        return null;
    }

    public static Intent next() {
        // getNextStartedActivity removes the intent from the queue, so each call returns the
        // following intent, or null once the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void personalCentre() {
        NewMainActivity main = personal("13600001701");
        AppHost.waitFor("the service number", () -> AppHost.visibleTexts(main).contains(TEL));
        List<String> texts = AppHost.visibleTexts(main);
        // The expected texts depend on the login: the shop name and phone for 13600001701, plus
        // the app version prefixed with V.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("车行1701", "13600001701", "员工管理",
                "V" + AppConfig.VIEW_DVERSION, TEL)));
        TextView rule = main.findViewById(R.id.tv_rule);
        // The rule text carries clickable spans. The first opens WebViewActivity with webtype 10
        // and the URL held in userAgr; the second starts an intent with webtype 14.
        ClickableSpan[] links = ((Spanned) rule.getText()).getSpans(0, rule.length(), ClickableSpan.class);
        links[0].onClick(rule);
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(10, web.getIntExtra("webtype", 0));
        assertEquals(((AppApplication) AppApplication.getInstance()).userAgr, web.getStringExtra("url"));
        links[1].onClick(rule);
        assertEquals(14, next().getIntExtra("webtype", 0));
    }

    @Test
    public void callCustomerService() {
        NewMainActivity main = personal("13600001706");
        // The permission is granted before the tap so that the call step does not stop at a
        // permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppHost.waitFor("the service number", () -> AppHost.visibleTexts(main).contains(TEL));
        main.findViewById(R.id.tv_contact_us).performClick();
        // Two dialogs come one after the other: 确定 in the first, then 拨打 in the one that follows.
        tapInDialog("确定");
        tapInDialog("拨打");
        // The wait polls next(), which consumes intents, until one is an ACTION_CALL to
        // tel:400-820-6688.
        AppHost.waitFor("the call", () -> {
            Intent i = next();
            return i != null && Intent.ACTION_CALL.equals(i.getAction())
                    && ("tel:" + TEL).equals(i.getDataString());
        });
    }

    @Test
    public void sendFeedback() {
        NewMainActivity main = personal("13600001708");
        main.findViewById(R.id.tv_couple_back).performClick();
        CoupleBackActivity back = AppHost.follow(CoupleBackActivity.class);
        back.findViewById(R.id.btn_upload).performClick();
        // An empty content field is refused with a toast and the page stays open.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) back.findViewById(R.id.et_content)).setText("估值页希望能加上历史报价");
        // Idling the main looper lets the text change be processed before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        back.findViewById(R.id.btn_upload).performClick();
        AppHost.waitFor("the page to close", back::isFinishing);
        assertEquals("谢谢您的反馈!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUs() {
        // No login here, so the personal wait needs only the phone view to exist.
        NewMainActivity main = personal(null);
        main.findViewById(R.id.tv_about_us).performClick();
        AboutUsActivity about = AppHost.follow(AboutUsActivity.class);
        List<String> texts = AppHost.visibleTexts(about);
        assertTrue(texts.toString(), texts.contains("关于我们"));
        assertTrue(texts.toString(), ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString().contains("3.0.2"));
    }

    /** WeChat is absent here: {@link WeChatApp} takes the request the app hands to the served SDK. */
    @Test
    public void onlineConsult() {
        NewMainActivity main = personal("13600001707");
        // Cleared after setup, so index 0 is the request made by this tap.
        WeChatApp.REQUESTS.clear();
        main.findViewById(R.id.tv_online_consult).performClick();
        WXOpenCustomerServiceChat.Req req = (WXOpenCustomerServiceChat.Req) WeChatApp.REQUESTS.get(0);
        assertTrue(req.url, req.url.startsWith("https://work.weixin.qq.com/kfid/"));
        assertTrue(req.checkArgs());
    }
}
