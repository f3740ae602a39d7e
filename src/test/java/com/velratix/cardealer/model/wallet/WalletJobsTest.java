/*
 * Drives the wallet screens under Robolectric against the local server that AppHost starts once
 * per class. Each test signs up its own phone number, spends three precise valuations through
 * direct POSTs, then walks from the splash to the main screen. From there the tests read the
 * balance, offers and wallet, start an Alipay or WeChat recharge and a VIP purchase that both end
 * unpaid, and open the bill list and one bill's detail. Server state is checked with the same POST
 * helper the setup uses, and a static set of numbers already used in this JVM makes a repeated
 * number get swapped for another.
 */
package com.velratix.cardealer.model.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.model.bill.BillActivity;
import com.velratix.cardealer.model.billdesc.BillDescActivity;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.recharge.RechargeActivity;
import com.velratix.cardealer.model.splash.SplashActivity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.PreferencesUtils;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Balance and wallet, recharge (unpaid), VIP purchase (unpaid), bills and a bill's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class WalletJobsTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test in the class, so every test talks to the same server and sees
        // what earlier tests left there.
        AppHost.server();
    }

    /** A POST to the stand-in as {@code token}'s phone would send it; returns the answer. */
    static JsonObject post(String path, String token, String... kv) throws Exception {
        // A HashMap is used, so a key given twice in kv keeps only its last value, and a key named
        // token would overwrite the token.
        Map<String, Object> form = new HashMap<>();
        form.put("token", token);
        // kv is read as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < kv.length; i += 2) form.put(kv[i], kv[i + 1]);
        // The call runs synchronously through the app's own network API, and the raw body is
        // parsed into a JsonObject so callers can read fields such as code or data.
        return new Gson().fromJson(NetWorkHelper.getNetApi().request(path, form).execute().body().string(), JsonObject.class);
    }

    /**
     * Static, so it lives for the whole class and remembers every phone passed to
     * mainAfterThreeValuations.
     */
    private static final java.util.Set<String> USED = new java.util.HashSet<>();

    /** {@code phone} logged in, with its 3 free queries spent on precise valuations; main screen. */
    static NewMainActivity mainAfterThreeValuations(String phone) throws Exception {
        // a rerun of a test (surefire) signs up a fresh number: the stand-in keeps the first one's spending
        if (!USED.add(phone)) {
            // The replacement keeps the first two characters after 139 and appends the set's size.
            // For example, with four numbers stored, a repeat of 13600001611 becomes 139 + 000016
            // + 04 = 13900001604. The new number is not added to the set.
            phone = "139" + phone.substring(3, 9) + String.format("%02d", USED.size());
        }
        // The privacy flag is written before the splash starts, so it is already in preferences
        // when the splash runs.
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "PRIVACY_ACCEPT", true);
        String token = AppHost.loggedIn(phone).getToken();
        for (int i = 0; i < 3; i++) {
            // Each valuation must answer code 1. A failed one stops the test here, before any
            // screen is opened.
            assertEquals(1, post("Valuation.goPrecise", token, "modelid", "30101", "firstregtime", "2019-05", "miles", "3",
                    "areaid", "440106", "wg", "A", "ns", "A", "dq", "A", "fdj", "A", "sg", "A", "ys", "A", "gh", "0").get("code").getAsInt());
        }
        SplashActivity splash = AppHost.launch(SplashActivity.class, null);
        // The main screen is only followed once the splash is finishing, so follow picks up the
        // activity the splash started.
        AppHost.waitFor("the splash to hand over", splash::isFinishing);
        return AppHost.follow(NewMainActivity.class);
    }

    /** A tap, then a second passes (the screens take one tap at a time, the pay button one a second). */
    static void tap(View view) {
        view.performClick();
        // idleFor advances the main looper's clock by one second and runs every task due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void balanceTicketsOffersAndWallet() throws Exception {
        NewMainActivity main = mainAfterThreeValuations("13600001611");
        TextView balance = main.findViewById(R.id.tv_balance);
        // The balance text is filled in from a server answer, so the test waits for its 余额 prefix
        // before comparing the whole string.
        AppHost.waitFor("the balance", () -> balance.getText().toString().startsWith("余额"));
        assertEquals("余额: 0.00 币  0 张券", balance.getText().toString());
        assertTrue(main.findViewById(R.id.recharge_tv).isShown());
        main.findViewById(R.id.recharge_tv).performClick();
        WalletActivity wallet = AppHost.follow(WalletActivity.class);
        AppHost.waitFor("the wallet", () -> ((TextView) wallet.findViewById(R.id.money_tv)).length() > 0);
        assertTrue(AppHost.visibleTexts(wallet).containsAll(Arrays.asList("0.00", "充值", "账单")));
        // The wallet shows its offers as child views of quan_lly, and this test expects exactly
        // three.
        AppHost.waitFor("the offers", () -> ((android.view.ViewGroup) wallet.findViewById(R.id.quan_lly)).getChildCount() == 3);
        // The main activity is still alive under the wallet, so its personal tab can be clicked
        // directly.
        main.findViewById(R.id.personal).performClick();
        AppHost.waitFor("the personal balance", () -> AppHost.visibleTexts(main).contains("我的余额：0.00币"));
        assertTrue(AppHost.visibleTexts(main).contains("未购买"));
    }

    /**
     * From 我的 → 充值: no pay way chosen is refused; 100 by Alipay: the server makes the order, the
     * Alipay stand-in answers unpaid, the order stays unpaid and nothing is credited.
     */
    @Test
    public void rechargeByAlipayStaysUnpaid() throws Exception {
        NewMainActivity main = mainAfterThreeValuations("13600001612");
        main.findViewById(R.id.personal).performClick();
        AppHost.waitFor("the personal balance", () -> AppHost.visibleTexts(main).contains("我的余额：0.00币"));
        androidx.recyclerview.widget.RecyclerView offers = main.findViewById(R.id.rv_ticket);
        // The recharge entry is only tapped after the offers list has an adapter with rows, which
        // means the personal page has finished loading.
        AppHost.waitFor("the offers", () -> offers.getAdapter() != null && offers.getAdapter().getItemCount() > 0);
        main.findViewById(R.id.tv_recharge).performClick();
        RechargeActivity pay = AppHost.follow(RechargeActivity.class);
        ((EditText) pay.findViewById(R.id.pay_et)).setText("100");
        tap(pay.findViewById(R.id.zfb_lly));
        // This first confirm comes before the agreement is accepted, so it must be refused with
        // the toast checked next.
        tap(pay.findViewById(R.id.pay_confirm));
        assertEquals("请阅读并同意协议内容", ShadowToast.getTextOfLatestToast());
        tap(pay.findViewById(R.id.tv_accept));
        tap(pay.findViewById(R.id.pay_confirm));
        // The gift text for 100 is checked once the second confirm has gone through.
        assertEquals("得100.0币+1车况券+1碰撞券", ((TextView) pay.findViewById(R.id.gift_desc)).getText().toString());
        AppHost.waitFor("the Alipay answer", () -> "支付失败或未安装支付宝".equals(ShadowToast.getTextOfLatestToast()));
        pollsEnd(pay);
        // An unpaid order leaves the recharge screen open.
        assertFalse(pay.isFinishing());
        // The server's balance is read from data[0].count and must still be 0.00.
        assertEquals("0.00", post("Users.getBalance", token()).getAsJsonArray("data").get(0).getAsJsonObject().get("count").getAsString());

        tap(pay.findViewById(R.id.wx_lly));
        tap(pay.findViewById(R.id.pay_confirm));
        // No WeChat package is installed in this class, so choosing WeChat ends in this toast.
        AppHost.waitFor("the WeChat answer", () -> "未安装微信或微信版本过低！".equals(ShadowToast.getTextOfLatestToast()));
    }

    static String token() {
        // Returns the token the app stored for the user who logged in, which is the one the server
        // checks.
        return com.velratix.cardealer.manager.UserInfo.getToken();
    }

    /** The screen asks the server for the order 6 times, a second apart; then it stops. */
    static void pollsEnd(android.app.Activity screen) {
        // The seven seconds are measured on the wall clock, not the looper's clock, so they cover
        // six polls a second apart plus one second of margin.
        long end = System.currentTimeMillis() + 7000;
        AppHost.waitFor("the order polling", () -> System.currentTimeMillis() > end);
        // Only the latest toast is checked, so a success toast followed by another toast would go
        // unnoticed.
        assertFalse("支付成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 我的 → VIP image → the VIP page, whose first plan's button calls the app's bridge → 收银台 for the plan; unpaid. */
    @Test
    public void buyVipStaysUnpaid() throws Exception {
        NewMainActivity main = mainAfterThreeValuations("13600001613");
        main.findViewById(R.id.personal).performClick();
        AppHost.waitFor("the VIP image", () -> AppHost.visibleTexts(main).contains("未购买") && main.findViewById(R.id.iv_vip).isShown());
        main.findViewById(R.id.iv_vip).performClick();
        WebViewActivity page = AppHost.follow(WebViewActivity.class);
        // The WebView is found by walking the window's view tree, not by id.
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        String html;
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(page.getIntent().getStringExtra("url")).openStream(), "UTF-8")) {
            // The \A delimiter makes the Scanner return the whole page as one token.
            html = in.useDelimiter("\\A").next();
        }
        // The lazy groups capture the four single-quoted arguments of the first toRecharge call in
        // the page.
        java.util.regex.Matcher button = java.util.regex.Pattern.compile("android\\.toRecharge\\('(.*?)','(.*?)','(.*?)','(.*?)'\\)").matcher(html);
        // On failure the page source is the assertion message.
        assertTrue(html, button.find());
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // getMethod finds only public methods with exactly four String parameters.
        java.lang.reflect.Method buy = bridge.getClass().getMethod("toRecharge", String.class, String.class, String.class, String.class);
        buy.setAccessible(true); // the button's onclick, which Robolectric's WebView does not run
        buy.invoke(bridge, button.group(1), button.group(2), button.group(3), button.group(4));
        // Runs the start of the recharge screen that the bridge call queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        RechargeActivity pay = AppHost.follow(RechargeActivity.class);
        EditText amount = pay.findViewById(R.id.pay_et);
        assertEquals("98", amount.getText().toString());
        // The amount comes from the plan and cannot be edited.
        assertFalse(amount.isEnabled());
        assertEquals("会员30天", ((TextView) pay.findViewById(R.id.gift_desc)).getText().toString());
        tap(pay.findViewById(R.id.zfb_lly));
        tap(pay.findViewById(R.id.tv_accept));
        tap(pay.findViewById(R.id.pay_confirm));
        AppHost.waitFor("the Alipay answer", () -> "支付失败或未安装支付宝".equals(ShadowToast.getTextOfLatestToast()));
        pollsEnd(pay);
        // vipType is still 0 after the unpaid order.
        assertEquals(0, post("Users.getActivity3_0", token()).getAsJsonObject("data").getAsJsonObject("vipUserInfo").get("vipType").getAsInt());
    }

    /**
     * Searches depth first in child order and returns the first view of the given type, the root
     * included. It returns null when no view matches.
     */
    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                V v = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** 我的 → 账单 lists the three valuations paid with free queries; a bill's detail. */
    @Test
    public void billsAndDetail() throws Exception {
        NewMainActivity main = mainAfterThreeValuations("13600001614");
        main.findViewById(R.id.personal).performClick();
        // tv_bill may not exist until the personal page is built, hence the null check before
        // isShown.
        AppHost.waitFor("the bill entry", () -> main.findViewById(R.id.tv_bill) != null && main.findViewById(R.id.tv_bill).isShown());
        main.findViewById(R.id.tv_bill).performClick();
        BillActivity bills = AppHost.follow(BillActivity.class);
        RecyclerView rows = bills.findViewById(R.id.bill_rly);
        // Exactly three rows are expected, one per valuation made in setup.
        AppHost.waitFor("the bills", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        assertTrue(AppHost.visibleTexts(bills).containsAll(Arrays.asList("精准估价", "免费次数", "-1")));
        // Taps the root view of the first row.
        AppHost.tapRow(rows, 0, R.id.root);
        BillDescActivity one = AppHost.follow(BillDescActivity.class);
        assertTrue(AppHost.visibleTexts(one).containsAll(Arrays.asList("账单明细", "精准估价", "-1", "免费次数")));
        // The order id must be a V followed by one or more digits.
        assertTrue(((TextView) one.findViewById(R.id.orderid_tv)).getText().toString().matches("V\\d+"));
    }
}
