/*
 * Robolectric tests for the report queries of CarInfoActivity. Each opens the screen through
 * Navigation.intoCheckReport with a query type (1, 2, 4, 5, 6 or 8), checks its title and price
 * label, enters a VIN, and follows the result into the query history and report page. open waits
 * for the tips text as the sign that the server's price data arrived. query sets the VIN and then
 * clicks after letting the looper run. Server switches such as failReport and a coin credit set up
 * failures and balances before the app asks.
 */
package com.velratix.cardealer.model.home.subfunction;

import static com.velratix.cardealer.model.querytools.QueryHost.clickInDialog;
import static com.velratix.cardealer.model.querytools.QueryHost.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.home.reportexample.ReportExampleActivity;
import com.velratix.cardealer.model.querytools.QueryHost;
import com.velratix.cardealer.model.querytools.history.main.NewQueryHistoryListActivity;
import com.velratix.cardealer.model.querytools.secure.NewRegionActivity;
import com.velratix.cardealer.model.webview.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The report queries of CarInfoActivity. */
@RunWith(RobolectricTestRunner.class)
public class CarInfoJobsTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    /** From the app's start, logged in as {@code phone}: the home button's call for this query type. */
    static CarInfoActivity open(String phone, int type) {
        return open(QueryHost.main(phone), type);
    }

    /**
     * The main screen is passed in by tests that open several queries in one session, so they do
     * not start the app again each time.
     */
    static CarInfoActivity open(NewMainActivity main, int type) {
        Navigation.getInstance(main).intoCheckReport(type);
        CarInfoActivity a = QueryHost.next(CarInfoActivity.class);
        TextView tips = a.findViewById(R.id.tv_tips);
        // The tips text is filled once the server answers, so the screen is not used before its
        // price data is loaded.
        AppHost.waitFor("the price and tips", () -> tips.length() > 0);
        return a;
    }

    static String text(CarInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void query(CarInfoActivity a, String vin) {
        ((EditText) a.findViewById(R.id.edt_vin_mq)).setText(vin);
        // Two seconds of main-looper time pass between typing and clicking, so an earlier click's
        // delay has ended and this click is acted on.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        a.findViewById(R.id.tv_query).performClick();
    }

    /** The history the query opens, at the tab of its type, once its rows are there. */
    static NewQueryHistoryListActivity history(String firstRowText) {
        NewQueryHistoryListActivity h = QueryHost.next(NewQueryHistoryListActivity.class);
        try {
            // On timeout, the visible texts are printed for diagnosis and the AssertionError is
            // rethrown, so the test still fails.
            AppHost.waitFor("the history row", () -> AppHost.visibleTexts(h).contains(firstRowText));
        } catch (AssertionError e) {
            System.out.println("VISIBLE " + AppHost.visibleTexts(h));
            throw e;
        }
        return h;
    }

    @Test
    public void historyConditionWithBrandSurcharge() throws Exception {
        CarInfoActivity a = open("13800001501", 1);
        assertEquals("历史车况查询", text(a, R.id.actionbar_title));
        assertEquals("1券 查询", text(a, R.id.tv_query));
        // A 16-character VIN is refused locally with the 17-character message and never reaches
        // the server.
        query(a, "LSVAB2154K300045");
        assertEquals("请输入正确的17位VIN码", QueryHost.toast());
        query(a, "LBVAB2151M1234567");
        // This VIN's brand carries a surcharge; the dialog must name the 45 amount before it is
        // confirmed.
        AppHost.waitFor("the brand surcharge", () -> dialogText().contains("查询属于特殊品牌"));
        assertTrue(dialogText(), dialogText().contains("45"));
        clickInDialog("确认");
        NewQueryHistoryListActivity h = history("查看报告");
        assertTrue(AppHost.visibleTexts(h).contains("LBVAB2151M1234567"));
        // A report not yet opened shows the dot view tv_looked.
        assertTrue("the unopened report's dot", h.findViewById(R.id.tv_looked).isShown());
        QueryHost.click(h.getWindow().getDecorView(), "查看报告");
        WebViewActivity web = QueryHost.next(WebViewActivity.class);
        assertTrue(web.getIntent().getExtras().toString().contains("page/report/"));
        // Fetching the URL directly stands in for the WebView's load, which marks the report as
        // viewed on the server.
        new java.net.URL(web.getIntent().getStringExtra("url")).openStream().close(); // the page, as the WebView loads it
        h.finish();
        // Reopens the history at type 1 from the web page; the row must now be without its dot.
        Navigation.getInstance(web).toQueryHistory(1);
        NewQueryHistoryListActivity again = history("查看报告");
        assertFalse("an opened report has no dot", again.findViewById(R.id.tv_looked).isShown());
    }

    @Test
    public void collisionWithPlateAndInsuranceProvinces() {
        CarInfoActivity a = open("13800001502", 2);
        assertEquals("历史碰撞查询", text(a, R.id.actionbar_title));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // the main screen's floating icon shows its bubble first
        a.findViewById(R.id.btn_province_il).performClick();
        AppHost.waitFor("the province popup", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.getContentView().findViewById(R.id.gv_province_dialog) != null;
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.gv_province_dialog);
        // Grid position 2 selects 苏.
        grid.performItemClick(null, 2, 2);
        assertEquals("苏", text(a, R.id.btn_province_il));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        a.findViewById(R.id.tv_SelectPlace).performClick();
        NewRegionActivity region = QueryHost.next(NewRegionActivity.class);
        AppHost.waitFor("the provinces", () -> AppHost.visibleTexts(region).contains("上海市"));
        QueryHost.tap(region, "上海市");
        QueryHost.tap(region, "浙江省");
        region.getTitleRightText().performClick();
        // Hands the region screen's result back to the query screen; the chosen provinces come
        // back joined by a comma in the order they were tapped.
        AppHost.returnResult(a, region);
        AppHost.waitFor("the chosen provinces", () -> text(a, R.id.tv_SelectPlace).equals("上海市,浙江省"));
        query(a, "LSVAB2154K3000456");
        history("查看报告");
    }

    @Test
    public void vinToModelComprehensiveAndBattery() {
        NewMainActivity main = QueryHost.main("13800001503");
        CarInfoActivity a = open(main, 4);
        assertEquals("VIN码定车型", text(a, R.id.actionbar_title));
        // The two VINs differ only in their last character: 124 is refused with the VIN message,
        // while 123 is accepted. The wait is needed because the refusal toast is not shown at
        // once.
        query(a, "LFVAB2153L3000124");
        AppHost.waitFor("the check digit refused", () -> "请输入正确的vin码".equals(QueryHost.toast()));
        query(a, "LFVAB2153L3000123");
        // Each history screen is finished before the next open, so QueryHost.next picks up the new
        // query screen.
        history("选择配置").finish();
        a = open(main, 5);
        assertEquals("综合车况查询", text(a, R.id.actionbar_title));
        query(a, "LSVAB2154K3000456");
        history("VIN码：LSVAB2154K3000456").finish();
        a = open(main, 8);
        assertEquals("电池数据查询", text(a, R.id.actionbar_title));
        query(a, "LFVAB2153L3000123");
        history("VIN码：LFVAB2153L3000123");
    }

    /** Three free queries per company, then coins: refused with -1 while the balance is short, paid once credited. */
    @Test
    public void paidQueriesNeedBalance() {
        NewMainActivity main = QueryHost.main("13800001510");
        // Three type-8 queries use up the free ones, so the fourth shows the 20元 price.
        for (String vin : new String[]{"LSVAB2154K3000456", "LFVAB2153L3000123", "LBVAB2151M1234567"}) {
            CarInfoActivity a = open(main, 8);
            query(a, vin);
            QueryHost.next(NewQueryHistoryListActivity.class).finish();
        }
        CarInfoActivity a = open(main, 8);
        assertEquals("20元 查询", text(a, R.id.tv_query));
        query(a, "LSVAB2156K3000457");
        AppHost.waitFor("the balance refusal", () -> "余额不足，请先充值".equals(QueryHost.toast()));
        // Adds 50 coins on the server for this phone. The same screen is clicked again without
        // reopening, and the second click succeeds.
        standin.Coins.credit(AppHost.server(), "13800001510", 50);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        a.findViewById(R.id.tv_query).performClick();
        QueryHost.next(NewQueryHistoryListActivity.class);
        assertTrue(QueryHost.toast(), "查询成功".equals(QueryHost.toast()));
    }

    @Test
    public void reportExample() {
        CarInfoActivity a = open("13800001509", 6);
        a.findViewById(R.id.tv_example).performClick();
        ReportExampleActivity ex = QueryHost.next(ReportExampleActivity.class);
        assertNotNull(((ImageView) ex.findViewById(R.id.iv_example)).getDrawable());
    }

    /** Buys the maintenance report at its price (the query screen of type 1, a non-luxury VIN). */
    static void buyMaintenance(CarInfoActivity a, String vin) {
        // A type-1 query of a VIN without surcharge goes straight to the price confirmation, which
        // is accepted with 确定.
        query(a, vin);
        AppHost.waitFor("the price confirmation", () -> dialogSays("确认支付查询"));
        clickInDialog("确定");
    }

    static boolean dialogSays(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Only a dialog still showing counts, so a dismissed earlier dialog cannot satisfy the
        // wait.
        return d != null && d.isShowing() && dialogText().contains(text);
    }

    /** The URL of the report page the app opened last. */
    static String openedReport() {
        // Peeks without consuming until an intent exists, then takes it and requires it to be the
        // WebView.
        AppHost.waitFor("the report page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("url");
    }

    /** A failed row's 重新查询 hands the VIN to the running main screen (singleTask), which opens the query again. */
    @Test
    public void recheckFailedReport() {
        NewMainActivity main = QueryHost.main("13800001511");
        CarInfoActivity a = open(main, 1);
        // The failure is set before buying, so the first query ends as 查询失败.
        AppHost.server().failReport("LSVAB2154K3000456");
        buyMaintenance(a, "LSVAB2154K3000456");
        NewQueryHistoryListActivity h = history("查询失败");
        QueryHost.click(h.getWindow().getDecorView(), "重新查询");
        assertTrue(h.isFinishing());
        Intent recheck = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("LSVAB2154K3000456", recheck.getStringExtra(NewMainActivity.PARAMS_VIN));
        // Delivered by hand as a new intent to the running main screen, which then opens the query
        // screen of type 1 again.
        new android.app.Instrumentation().callActivityOnNewIntent(main, recheck); // singleTask: the running main screen gets it
        a = QueryHost.next(CarInfoActivity.class);
        assertEquals("历史车况查询", text(a, R.id.actionbar_title));
        buyMaintenance(a, "LSVAB2154K3000456");
        history("查询成功");
    }

    /** A VIN bought again whose new query fails offers the earlier report as its history version. */
    @Test
    public void olderVersionOfFailedReport() {
        NewMainActivity main = QueryHost.main("13800001512");
        CarInfoActivity a = open(main, 1);
        buyMaintenance(a, "LFVAB2153L3000123");
        NewQueryHistoryListActivity h = history("查看报告");
        QueryHost.click(h.getWindow().getDecorView(), "查看报告");
        String first = openedReport();
        h.finish();
        a = open(main, 1);
        // The second purchase of the same VIN fails, after the recent-query question and the price
        // confirmation are both accepted.
        AppHost.server().failReport("LFVAB2153L3000123");
        query(a, "LFVAB2153L3000123");
        AppHost.waitFor("the recent-query question", () -> dialogSays("该车近期已查询"));
        clickInDialog("确定");
        AppHost.waitFor("the price confirmation", () -> dialogSays("确认支付查询"));
        clickInDialog("确定");
        h = history("查看历史报告");
        QueryHost.click(h.getWindow().getDecorView(), "查看历史报告");
        // The history version opens the same report URL as the first successful purchase.
        assertEquals(first, openedReport());
    }
}
