package com.velratix.cardealer.model.fastvalue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.model.fasthistory.NewFastHistoryActivity;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.modify.cardtime.CardTimeActivity;
import com.velratix.cardealer.model.modify.cartype.CarTypeActivity;
import com.velratix.cardealer.model.modify.city.CarCityActivity;
import com.velratix.cardealer.model.querytools.QueryHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** V1–V5: valuation from the main screen's 估值 tab, its history and samples. */
@RunWith(RobolectricTestRunner.class)
public class ValuationJobsTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    /** Taps the first clickable child of the row at {@code position}, as a finger would. */
    static void tapRow(RecyclerView rv, int position) {
        AppHost.waitFor("row " + position, () -> {
            if (rv.getLayoutManager() == null || rv.getAdapter() == null) return false;
            rv.scrollToPosition(position);
            return rv.getLayoutManager().findViewByPosition(position) != null;
        });
        View row = rv.getLayoutManager().findViewByPosition(position);
        BaseViewHolder h = (BaseViewHolder) rv.getChildViewHolder(row);
        View child = h.getView(h.getChildClickViewIds().iterator().next());
        int[] at = new int[2], rvAt = new int[2];
        child.getLocationInWindow(at);
        rv.getLocationInWindow(rvAt);
        float x = at[0] - rvAt[0] + child.getWidth() / 2f, y = at[1] - rvAt[1] + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The list of the car-type dialog shown after {@code before}. */
    static RecyclerView dialogList(Dialog before) {
        AppHost.waitFor("the list dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(R.id.third_rly);
    }

    /** Main screen of {@code phone}, on the 估值 tab at {@code tab}. */
    static NewMainActivity valuation(String phone, int tab) {
        NewMainActivity main = QueryHost.main(phone);
        click(main, R.id.valution);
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
        tapRow(dialogList(ShadowDialog.getLatestDialog()), series);
        tapRow(dialogList(ShadowDialog.getLatestDialog()), model);
        AppHost.waitFor("the model", type::isFinishing);
        AppHost.returnResult(main, type);

        click(main, R.id.cartime_lly);
        CardTimeActivity time = QueryHost.next(CardTimeActivity.class);
        RecyclerView years = time.findViewById(R.id.first_rly);
        AppHost.waitFor("the years of the model", () -> years.getAdapter() != null);
        tapRow(years, year - (Integer) ((BaseQuickAdapter<?, ?>) years.getAdapter()).getItem(0));
        drawerOpens(time);
        tapRow(time.findViewById(R.id.second_rly), month - 1);
        AppHost.returnResult(main, time);
        ((EditText) main.findViewById(R.id.mileage_et)).setText(miles);
    }

    /** Lets the side drawer of the list screen slide in (frames are drawn by hand here). */
    static void drawerOpens(Activity a) {
        DrawerLayout drawer = a.findViewById(R.id.drawlayout);
        AppHost.waitFor("the side list", () -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(a.findViewById(R.id.sencod_fly));
        });
    }

    /** A tap on the view; ButterKnife takes the next tap only after the looper has run. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void v1QuickValuationLandsInTheHistory() {
        NewMainActivity main = valuation("13800001401", 0);
        assertEquals("广州市", text(main, R.id.city_tv));
        click(main, R.id.confirm_value);
        assertEquals("请选择车型", QueryHost.toast());

        baseInputs(main, 0, 0, 0, 2020, 6, "4.5");
        String model = text(main, R.id.cartype_tv);
        assertTrue(model.contains("款"));
        assertEquals("2020-06", text(main, R.id.cartime_tv));

        click(main, R.id.area_lly);
        CarCityActivity city = QueryHost.next(CarCityActivity.class);
        tapRow(city.findViewById(R.id.first_rly), 1);
        drawerOpens(city);
        tapRow(city.findViewById(R.id.second_rly), 0);
        AppHost.waitFor("the city", city::isFinishing);
        AppHost.returnResult(main, city);
        assertEquals("上海市", text(main, R.id.city_tv));

        click(main, R.id.confirm_value);
        NewFastHistoryActivity history = QueryHost.next(NewFastHistoryActivity.class);
        AppHost.waitFor("the valuation in the history", () -> AppHost.visibleTexts(history).stream().anyMatch(s -> s.startsWith("估值")));
        assertTrue(AppHost.visibleTexts(history).containsAll(java.util.Arrays.asList(model, "查看报告")));
    }
}
