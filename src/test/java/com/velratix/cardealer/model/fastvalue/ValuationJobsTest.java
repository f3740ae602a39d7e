/*
 * Drives the 估值 tab of the main screen under Robolectric, for each of its three tabs. Before each
 * test the static AppConfig car-type ids are cleared and AppHost.armClicks is called. Every tap is
 * followed by a drained main looper. `baseInputs` picks brand, series and model through the
 * car-type screen and its two dialogs. It then picks a year and month on the registration-time
 * screen, whose month list sits in a drawer slid open by hand, and types the mileage. Each
 * picker's result is passed back to the main screen with AppHost.returnResult. The tests check the
 * refusals, the condition choices, the history and report screens, the per-query price of the VIN
 * tab and the report samples.
 */
package com.velratix.cardealer.model.fastvalue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppConfig;
import com.velratix.cardealer.widget.ThreeDialog;
import com.velratix.cardealer.widget.TwoDialog;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.model.fasthistory.NewFastHistoryActivity;
import com.velratix.cardealer.model.fastvalue.accurate_pricing.AccuratePricingSelectActivity;
import com.velratix.cardealer.model.home.main_new.ReportSampleActivity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.home.subfunction.CarInfoActivity;
import com.velratix.cardealer.model.modify.cardtime.CardTimeActivity;
import com.velratix.cardealer.model.modify.cartype.CarTypeActivity;
import com.velratix.cardealer.model.modify.city.CarCityActivity;
import com.velratix.cardealer.model.querytools.QueryHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Valuation from the main screen's 估值 tab, its history and samples. */
@RunWith(RobolectricTestRunner.class)
public class ValuationJobsTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Before
    public void armButterKnife() throws Exception {
        // As in a fresh process: no car type picked before, so the type screen pre-selects nothing.
        AppConfig.FIRST_ID = AppConfig.SECOND_ID = AppConfig.THIRD_ID = null;
        // Called before every test, after the car-type ids are cleared.
        AppHost.armClicks();
    }

    /** Taps the first clickable child of the row at {@code position}, as a finger would. */
    static void tapRow(RecyclerView rv, int position) {
        // The row is scrolled to inside the wait, so a row that is off screen gets laid out. The
        // wait returns false while the list has no layout manager or adapter yet.
        AppHost.waitFor("row " + position, () -> {
            if (rv.getLayoutManager() == null || rv.getAdapter() == null) return false;
            rv.scrollToPosition(position);
            return rv.getLayoutManager().findViewByPosition(position) != null;
        });
        View row = rv.getLayoutManager().findViewByPosition(position);
        BaseViewHolder h = (BaseViewHolder) rv.getChildViewHolder(row);
        // The view tapped is the first id given by the holder's child-click id set. It is handed
        // to AppHost.touch rather than to performClick.
        AppHost.touch(rv, h.getView(h.getChildClickViewIds().iterator().next()));
    }

    /** The list of the showing car-type dialog of this kind (series: TwoDialog, models: ThreeDialog). */
    static RecyclerView dialogList(Class<? extends Dialog> kind) {
        Dialog[] shown = new Dialog[1];
        AppHost.waitFor("the list dialog", () -> {
            // If several dialogs of this kind are showing, the last one in the shadow's list wins.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (kind.isInstance(d) && d.isShowing()) shown[0] = d;
            return shown[0] != null;
        });
        // Both dialog kinds hold their list under the same id, third_rly.
        return shown[0].findViewById(R.id.third_rly);
    }

    /** Main screen of {@code phone}, on the 估值 tab at {@code tab}. */
    static NewMainActivity valuation(String phone, int tab) {
        NewMainActivity main = QueryHost.main(phone);
        click(main, R.id.valution);
        // The tab counts as open once its confirm button is on screen.
        AppHost.waitFor("the valuation tab", () -> main.findViewById(R.id.confirm_value) != null && main.findViewById(R.id.confirm_value).isShown());
        if (tab > 0) {
            com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tablayout);
            tabs.getTabAt(tab).select();
        }
        return main;
    }

    /** Picks brand, series and model by row, the month {@code year}-{@code month}, and types the mileage. */
    static void baseInputs(NewMainActivity main, int brand, int series, int model, int year, int month, String miles) {
        click(main, R.id.cartype_lly);
        CarTypeActivity type = QueryHost.next(CarTypeActivity.class);
        tapRow(type.findViewById(R.id.first_rly), brand);
        tapRow(dialogList(TwoDialog.class), series);
        tapRow(dialogList(ThreeDialog.class), model);
        AppHost.waitFor("the model", type::isFinishing);
        AppHost.returnResult(main, type);

        click(main, R.id.cartime_lly);
        CardTimeActivity time = QueryHost.next(CardTimeActivity.class);
        RecyclerView years = time.findViewById(R.id.first_rly);
        AppHost.waitFor("the years of the model", () -> years.getAdapter() != null);
        // The row index is the year minus the list's first year. With 2015 first, 2020 gives row
        // 5, assuming the years run one per row.
        tapRow(years, year - (Integer) ((BaseQuickAdapter<?, ?>) years.getAdapter()).getItem(0));
        drawerOpens(time);
        // Months are zero-based rows, so June is row 5.
        tapRow(time.findViewById(R.id.second_rly), month - 1);
        AppHost.returnResult(main, time);
        ((EditText) main.findViewById(R.id.mileage_et)).setText(miles);
    }

    /** Lets the side drawer of the list screen slide in (frames are drawn by hand here). */
    static void drawerOpens(Activity a) {
        DrawerLayout drawer = a.findViewById(R.id.drawlayout);
        AppHost.waitFor("the side list", () -> {
            // computeScroll is called by hand because no frames are drawn here, and each call
            // moves the drawer further in.
            drawer.computeScroll();
            return drawer.isDrawerOpen(a.findViewById(R.id.sencod_fly));
        });
    }

    /** A tap on the view; ButterKnife takes the next tap only after the looper has run. */
    static void click(Activity a, int id) {
        // The looper is drained after the click, so the next tap is taken.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void quickValuationLandsInTheHistory() {
        NewMainActivity main = valuation("13800001401", 0);
        // The city starts out as 广州市.
        assertEquals("广州市", text(main, R.id.city_tv));
        click(main, R.id.confirm_value);
        // The confirm button refuses to value anything until a model is picked.
        assertEquals("请选择车型", QueryHost.toast());

        baseInputs(main, 0, 0, 0, 2020, 6, "4.5");
        String model = text(main, R.id.cartype_tv);
        assertTrue(model.contains("款"));
        assertEquals("2020-06", text(main, R.id.cartime_tv));

        click(main, R.id.area_lly);
        CarCityActivity city = QueryHost.next(CarCityActivity.class);
        // The second province's first city is expected to be 上海市.
        tapRow(city.findViewById(R.id.first_rly), 1);
        drawerOpens(city);
        tapRow(city.findViewById(R.id.second_rly), 0);
        AppHost.waitFor("the city", city::isFinishing);
        AppHost.returnResult(main, city);
        assertEquals("上海市", text(main, R.id.city_tv));

        click(main, R.id.confirm_value);
        NewFastHistoryActivity history = QueryHost.next(NewFastHistoryActivity.class);
        // The new record's row starts with 估值 and shows the model and 查看报告.
        AppHost.waitFor("the valuation in the history", () -> AppHost.visibleTexts(history).stream().anyMatch(s -> s.startsWith("估值")));
        assertTrue(AppHost.visibleTexts(history).containsAll(java.util.Arrays.asList(model, "查看报告")));
    }

    /** Selects the tab of the valuation screen and waits for its prices (and condition lists). */
    static void selectTab(NewMainActivity main, int tab) {
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tablayout)).getTabAt(tab).select();
        // The tab is ready when its price label ends with "/次）" and no dialog is left showing.
        AppHost.waitFor("the price", () -> text(main, R.id.confirm_value).endsWith("/次）") && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
    }

    /** The history screen the app opened, once it shows a row of {@code model}. */
    static NewFastHistoryActivity history(String model) {
        NewFastHistoryActivity history = QueryHost.next(NewFastHistoryActivity.class);
        AppHost.waitFor("the row of " + model, () -> AppHost.visibleTexts(history).contains(model));
        return history;
    }

    @Test
    public void precisePricingTakesTheConditionChoices() {
        NewMainActivity main = valuation("13800001402", 0);
        selectTab(main, 1);
        baseInputs(main, 1, 0, 0, 2021, 3, "6");
        click(main, R.id.confirm_value);
        // With the base inputs set, precise pricing still refuses until the accident condition is
        // chosen.
        assertEquals("请选择事故情况", QueryHost.toast());

        // All seven conditions are picked, each time taking the second choice of its list.
        int[] conditions = {R.id.tv_accidentCount, R.id.tv_appearance, R.id.tv_interiorTrim, R.id.tv_equipment, R.id.tv_engine, R.id.tv_color, R.id.tv_transferCount};
        for (int id : conditions) {
            click(main, id);
            AccuratePricingSelectActivity pick = QueryHost.next(AccuratePricingSelectActivity.class);
            RecyclerView list = pick.findViewById(R.id.rv_list);
            // More than one child is needed, so that child 1 exists.
            AppHost.waitFor("the choices", () -> list.getChildCount() > 1);
            AppHost.touch(list, list.getChildAt(1));
            AppHost.waitFor("the choice", pick::isFinishing);
            AppHost.returnResult(main, pick);
        }
        assertEquals("B级", text(main, R.id.tv_appearance));
        assertEquals("1", text(main, R.id.tv_transferCount));
        String model = text(main, R.id.cartype_tv);
        click(main, R.id.confirm_value);
        NewFastHistoryActivity history = history(model);
        // Precise pricing opens the history at position 2, and the VIN tab opens it at position 1.
        assertEquals(2, history.getIntent().getIntExtra("position", -1));
    }

    /** A condition tapped before its choices have come does nothing; once they are there, it opens them. */
    @Test
    public void conditionTappedBeforeItsChoicesCome() {
        NewMainActivity main = valuation("13800001406", 0);
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tablayout)).getTabAt(1).select();
        // This tap comes before the tab's choices have arrived, so it must open nothing.
        click(main, R.id.tv_appearance);
        selectTab(main, 1);
        click(main, R.id.tv_appearance);
        AccuratePricingSelectActivity pick = QueryHost.next(AccuratePricingSelectActivity.class);
        RecyclerView list = pick.findViewById(R.id.rv_list);
        AppHost.waitFor("the choices", () -> list.getChildCount() > 1);
    }

    @Test
    public void historyOpensAReportAndSharesIt() {
        NewMainActivity main = valuation("13800001404", 0);
        boolean[] done = new boolean[1];
        // A valuation is created straight through FastvalueModel, so the history has a row to
        // open. The callback stores the ok flag.
        new FastvalueModel().fastCheck(UserInfo.getAccount(), "奥迪A4L 2020款 40 TFSI 时尚动感型", "70101", "3", "2021-05", "440100", (c, ok, e, d) -> done[0] = ok);
        AppHost.waitFor("the valuation", () -> done[0]);

        click(main, R.id.tv_checkList);
        NewFastHistoryActivity history = history("奥迪A4L 2020款 40 TFSI 时尚动感型");
        assertTrue(AppHost.visibleTexts(history).containsAll(java.util.Arrays.asList("快速估值", "车史定价", "精准定价")));
        QueryHost.tap(history, "查看报告");
        WebViewActivity report = QueryHost.next(WebViewActivity.class);
        // The report's web page is a valuation URL, and its confirm button opens the share dialog.
        assertTrue(report.getIntent().getStringExtra("url").contains("valuation/"));
        click(report, R.id.actionbar_confirm);
        AppHost.waitFor("the share dialog", () -> ShadowDialog.getLatestDialog().isShowing());
        assertTrue(QueryHost.dialogText().contains("微信好友|微信朋友圈|"));
    }

    @Test
    public void historyPricingByVinIsChargedUntilTheBalanceIsSpent() {
        NewMainActivity main = valuation("13800001403", 0);
        selectTab(main, 2);
        // Before any query the price reads one use per query.
        assertEquals("查询（1次/次）", text(main, R.id.confirm_value));
        baseInputs(main, 2, 0, 0, 2021, 8, "8.5");
        EditText vin = main.findViewById(R.id.et_query_vin);
        vin.setText("LFVAB2153L300012");
        click(main, R.id.confirm_value);
        // A 16-character VIN is refused. VINs are 17 characters long.
        assertEquals("请输入正确的VIN码", QueryHost.toast());

        String model = text(main, R.id.cartype_tv);
        // Each of the three valid VINs is charged and opens the history at position 1.
        for (String v : new String[]{"LFVAB2153L3000123", "LSVAB2154K3000456", "LBVAB2151M1234567"}) {
            vin.setText(v);
            click(main, R.id.confirm_value);
            assertEquals(1, history(model).getIntent().getIntExtra("position", -1));
        }
        // Switching tabs away and back reloads the price. After the three queries it reads 8元 per
        // query.
        selectTab(main, 1);
        selectTab(main, 2);
        assertEquals("查询（8元/次）", text(main, R.id.confirm_value));
        vin.setText("LSVAB2156K3000457");
        click(main, R.id.confirm_value);
        AppHost.waitFor("the refusal", () -> "余额不足，请先充值".equals(QueryHost.toast()));
        // The refusal leaves no dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void vinGoesOnToTheHistoryReport() {
        NewMainActivity main = valuation("13800001407", 2);
        ((EditText) main.findViewById(R.id.et_query_vin)).setText("LFVAB2153L3000123");
        // tv_getVin opens CarInfoActivity with the typed VIN already in its field.
        click(main, R.id.tv_getVin);
        CarInfoActivity report = QueryHost.next(CarInfoActivity.class);
        assertEquals("LFVAB2153L3000123", text(report, R.id.edt_vin_mq));
    }

    @Test
    public void samplesOfThePaidReports() {
        NewMainActivity main = valuation("13800001405", 0);
        // On the quick tab the sample link is hidden.
        assertFalse(main.findViewById(R.id.tv_example).isShown());
        selectTab(main, 1);
        click(main, R.id.tv_example);
        // Each paid tab opens its own sample, for precise pricing and then for pricing by VIN.
        assertTrue(AppHost.visibleTexts(QueryHost.next(ReportSampleActivity.class)).contains("精准定价样例"));
        selectTab(main, 2);
        click(main, R.id.tv_example);
        assertTrue(AppHost.visibleTexts(QueryHost.next(ReportSampleActivity.class)).contains("车史定价样例"));
    }
}
