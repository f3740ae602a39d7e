/*
 * Tests WebViewActivity as opened by a page type and an address: the title and share button it
 * shows, the error page for an unknown type, and the bridge methods a page calls through the
 * object registered as android. Since Robolectric's WebView runs no script, call finds the bridge
 * method by name with reflection and invokes it directly. The tests then check the intent the app
 * starts or the state the server records.
 */
package com.velratix.cardealer.model.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.model.home.HomeJobsTest;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.recharge.RechargeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The in-app web pages, their share button and the calls pages make into the app. */
@RunWith(RobolectricTestRunner.class)
public class WebViewJobsTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    /** Lets the click debouncer re-arm before the next test resets the looper. */
    @org.junit.After
    public void settle() {
        // Runs whatever is still queued on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static WebView web(WebViewActivity a) {
        // The WebView has a single id across page types, so all helpers reach it this way.
        return a.findViewById(R.id.webView_histroyImgCheck);
    }

    static String title(WebViewActivity a) {
        return ((TextView) a.findViewById(R.id.actionbar_title)).getText().toString();
    }

    static WebViewActivity open(int type, String url) {
        // Builds the launch intent with the activity's own getCallingIntent, so tests use the same
        // extras the app uses.
        return AppHost.launch(WebViewActivity.class, WebViewActivity.getCallingIntent(RuntimeEnvironment.getApplication(), type, url));
    }

    /** What a page does with window.android.name(args). */
    static void call(WebViewActivity a, String name, String... args) throws Exception {
        Object js = shadowOf(web(a)).getJavascriptInterface("android");
        // getMethods lists only public methods, inherited ones included.
        for (java.lang.reflect.Method m : js.getClass().getMethods()) {
            // Only methods marked JavascriptInterface are accepted, and the first one whose name
            // matches is used, whatever its parameters.
            if (m.getName().equals(name) && m.isAnnotationPresent(android.webkit.JavascriptInterface.class)) {
                m.setAccessible(true);
                // The strings are passed as the argument array, so their count must match the
                // method's parameters or invoke throws IllegalArgumentException.
                m.invoke(js, (Object[]) args);
                return;
            }
        }
        // Reached when no annotated method has this name.
        throw new AssertionError("pages cannot call " + name);
    }

    @Test
    public void vipPageBuysAPlanInTheApp() throws Exception {
        NewMainActivity main = HomeJobsTest.main("13800001121");
        main.findViewById(R.id.personal).performClick();
        AppHost.waitFor("the VIP picture", () -> main.findViewById(R.id.iv_vip) != null && main.findViewById(R.id.iv_vip).isShown());
        main.findViewById(R.id.iv_vip).performClick();
        WebViewActivity page = AppHost.follow(WebViewActivity.class);
        assertEquals("会员详情", title(page));
        // The VIP page address must carry a non-empty token parameter.
        assertTrue(page.getIntent().getStringExtra("url").matches(".*page/doc/vip\\?token=.+"));
        call(page, "toRecharge", "1", "月度会员", "98", "buyVip");
        // The next started intent must name RechargeActivity and carry buyVip as its buytype.
        Intent i = HomeJobsTest.next();
        assertEquals(RechargeActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("buyVip", i.getStringExtra("buytype"));
    }

    @Test
    public void pagesWithoutAddressAskTheServerAndUnknownOnesShowTheErrorPage() {
        // Type 10 with an empty address gets its address from the server, which ends in
        // page/doc/userAgr.
        WebViewActivity agreement = open(10, "");
        AppHost.waitFor("the agreement", () -> String.valueOf(shadowOf(web(agreement)).getLastLoadedUrl()).endsWith("page/doc/userAgr"));
        assertEquals("用户服务协议", title(agreement));
        // The agreement page hides the share button.
        assertEquals(View.GONE, agreement.findViewById(R.id.actionbar_confirm).getVisibility());

        WebViewActivity record = open(7, null);
        // Type 7 with a null address shows the error layout and hides the web layout.
        AppHost.waitFor("the error page", () -> record.findViewById(R.id.relativeLayout_HttpError).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, record.findViewById(R.id.linearLayout_WebView).getVisibility());
    }

    @Test
    public void reportsShareAsLinkCardAndTheSharePageAppliesForTheActivity() throws Exception {
        WebViewActivity report = open(2, AppHost.server().url() + "page/doc/about");
        TextView share = report.findViewById(R.id.actionbar_confirm);
        // A report page of type 2 shows 分享 as its action button, and tapping it opens the share
        // dialog.
        assertEquals("分享", share.getText().toString());
        share.performClick();
        AppHost.waitFor("the share dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // The login comes after the report, so the invite page below is opened for this user.
        String token = AppHost.loggedIn("13800001122").getToken();
        WebViewActivity invite = open(18, AppHost.server().url() + "page/doc/share");
        call(invite, "applyShare");
        AppHost.waitFor("the application", () -> {
            try {
                // The server's share record must show isapply set to 1.
                return HomeJobsTest.post("ActivityApi.getShareUrl", "token", token).contains("\"isapply\":1");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
