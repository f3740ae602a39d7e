/*
 * Robolectric tests of the car source tab on NewMainActivity, run at a tall screen size so that
 * more rows are laid out at once. The peer test publishes cars under two accounts through Dealers,
 * then checks the red dot, the peer list, the account's counts, a price filter and the detail's
 * intent. The platform tests switch sides with a touch on switchTab and choose one of three inner
 * pages with platformPage. They then filter through dialogs, search by plate and open details,
 * checking the type extra each one gets. The helpers find views by trimmed text, tap the nearest
 * clickable ancestor, and read model names only from rows that are laid out.
 */
package com.velratix.cardealer.model.outsideSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.home.terracecar.cardetails.CarDetailsActivity;
import com.velratix.cardealer.model.outsideSource.platform.PlatformCarSourceMultiListFragment;
import com.velratix.cardealer.model.outsideSource.platform.SameCarSourceListFragment;
import com.velratix.cardealer.model.outsideSource.platform.SearchDisposeCarActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The car source tab with its peer and platform lists, their filters and search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CarSourceJobsTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void peerSourceShowsCountsRedDotFiltersAndOpensACar() {
        AppHost.loggedIn("13800000101");
        Account peer = AppHost.loggedIn("13800000102");
        // The peer account publishes two cars and the first account one. The final loggedIn call
        // is for the first account.
        int golf = Dealers.publish(peer, 10101, "大众", "速腾", "9.50", "2020-06-01");
        Dealers.publish(peer, 40101, "宝马", "宝马3系", "22.00", "2018-05-01");
        Dealers.publish(AppHost.loggedIn("13800000101"), 20101, "丰田", "凯美瑞", "16.80", "2019-03-01");

        NewMainActivity main = Dealers.start();
        TextView dot = main.findViewById(R.id.tv_carSource_redDot);
        AppHost.waitFor("the red dot", () -> dot.getVisibility() == View.VISIBLE);
        // The red dot reads 2, the number of cars the peer published.
        assertEquals("2", dot.getText().toString());

        main.findViewById(R.id.carSource).performClick();
        // Opening the tab hides the dot as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, dot.getVisibility());
        SameCarSourceListFragment peers = (SameCarSourceListFragment) carSource(main).getChildFragmentManager().getFragments().get(0);
        RecyclerView list = peers.getView().findViewById(R.id.rv_list);
        // All three cars are listed, and the one published last is in row 0.
        AppHost.waitFor("the peer cars", () -> models(list).size() == 3);
        assertTrue(models(list).get(0).contains("凯美瑞"));
        TextView showing = peers.getView().findViewById(R.id.tv_showing);
        // This account's showing count starts with 1 and its editing count with 0, matching the
        // one car it published.
        AppHost.waitFor("my counts", () -> showing.getText().toString().startsWith("1"));
        assertTrue(((TextView) peers.getView().findViewById(R.id.tv_editing)).getText().toString().startsWith("0"));

        main.findViewById(R.id.tv_filter).performClick();
        // The price filter leaves the peer's cheaper car alone in the list.
        click(dialogWith("5-10万"), "5-10万");
        AppHost.waitFor("the cheap cars", () -> models(list).size() == 1);
        assertTrue(models(list).get(0).contains("速腾"));

        // click looks for the row by its model text and climbs to a clickable ancestor, so the row
        // itself takes the tap.
        click(list, models(list).get(0));
        CarDetailsActivity car = AppHost.follow(CarDetailsActivity.class);
        Intent detail = car.getIntent();
        AppHost.waitFor("the detail", () -> AppHost.visibleTexts(car).contains("车行0102"));
        assertTrue(AppHost.visibleTexts(car).toString(), AppHost.visibleTexts(car).containsAll(java.util.Arrays.asList("大众 速腾 舒适型", "新车指导价：15.99万")));
        assertEquals(golf, detail.getIntExtra("carId", 0));
        // The detail opened from the peer list gets the published car's id and type extra 3.
        assertEquals(3, detail.getIntExtra("type", 0));
    }

    @Test
    public void platformUsedCarsFilterByBrandAndAreaThenOpenOne() {
        NewMainActivity main = Dealers.start();
        RecyclerView list = platformPage(main, 0, 6);
        main.findViewById(R.id.tv_filter).performClick();
        // Matches of the chooser text are counted in depth-first order: the one at index 1 opens
        // the brand list, and the one at index 0 opens the province list.
        tapNth(dialogWith("品牌"), "点击选择", 1);
        click(dialogWith("大众"), "大众");
        AppHost.waitFor("the VW cars", () -> models(list).size() == 2);
        main.findViewById(R.id.tv_filter).performClick();
        tapNth(dialogWith("品牌"), "点击选择", 0);
        click(dialogWith("浙江省"), "浙江省");
        click(dialogWith("杭州市"), "杭州市");
        AppHost.waitFor("the VW cars in Hangzhou", () -> models(list).size() == 1);
        // tap climbs from the first laid-out row to the view that handles its click.
        tap(list.getChildAt(0));
        CarDetailsActivity car = AppHost.follow(CarDetailsActivity.class);
        // A car opened from the platform's used cars gets type extra 2.
        assertEquals(2, car.getIntent().getIntExtra("type", 0));
        AppHost.waitFor("the detail", () -> AppHost.visibleTexts(car).toString().contains("迈腾"));
        assertTrue(AppHost.visibleTexts(car).contains("新车指导价：23.69万"));
    }

    /** The area chooser has no letter index; a finger on its index strip changes nothing, and the area is still picked. */
    @Test
    public void areaChooserIndexStripTouchedThenAreaPicked() {
        NewMainActivity main = Dealers.start();
        RecyclerView list = platformPage(main, 0, 6);
        main.findViewById(R.id.tv_filter).performClick();
        tapNth(dialogWith("品牌"), "点击选择", 0);
        View index = dialogWith("浙江省").findViewById(R.id.quickindex);
        long t = android.os.SystemClock.uptimeMillis();
        // A press and release at (5, 5) on the index strip, 10 ms apart.
        index.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        index.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        click(dialogWith("浙江省"), "浙江省");
        click(dialogWith("杭州市"), "杭州市");
        AppHost.waitFor("the cars in Hangzhou", () -> models(list).size() == 1);
    }

    @Test
    public void platformNewCarsShowInstalmentsAndOpen() {
        NewMainActivity main = Dealers.start();
        RecyclerView list = platformPage(main, 2, 6);
        TextView terms = list.getChildAt(0).findViewById(R.id.tv_car_license);
        // Row 0's licence text must match the down-payment and monthly-payment pattern.
        assertTrue(terms.getText().toString(), terms.getText().toString().matches("首付[0-9.]+万 / 月供\\d+元"));
        tap(list.getChildAt(1));
        CarDetailsActivity car = AppHost.follow(CarDetailsActivity.class);
        // A car opened from the platform's new cars gets type extra 1.
        assertEquals(1, car.getIntent().getIntExtra("type", 0));
        // The expected model is read from the server's platform new-car call, page 1 with 10 per
        // page, entry 1, matching the tapped row 1.
        String model = Dealers.call("Task.queryPlatFormNewCar2_2", "pageIndex", "1", "pageSize", "10")
                .getAsJsonObject("data").getAsJsonArray("detail").get(1).getAsJsonObject().get("model").getAsString();
        AppHost.waitFor("the detail of " + model, () -> AppHost.visibleTexts(car).toString().contains(model));
    }

    @Test
    public void disposalCarsFilterByTagSearchByPlateAndOpen() {
        NewMainActivity main = Dealers.start();
        RecyclerView list = platformPage(main, 1, 5);
        main.findViewById(R.id.tv_filter).performClick();
        // The tag filter leaves 2 cars, and the first opens with type extra 6.
        click(dialogWith("急售"), "急售");
        AppHost.waitFor("the urgent sales", () -> models(list).size() == 2);
        tap(list.getChildAt(0));
        CarDetailsActivity car = AppHost.follow(CarDetailsActivity.class);
        assertEquals(6, car.getIntent().getIntExtra("type", 0));

        main.findViewById(R.id.tv_filter).performClick();
        click(dialogWith("搜索车牌号"), "搜索车牌号");
        SearchDisposeCarActivity search = AppHost.follow(SearchDisposeCarActivity.class);
        RecyclerView found = search.findViewById(R.id.rv_list);
        EditText field = editText(search.getWindow().getDecorView());
        // Searching with an empty field must leave the result list empty.
        click(search.getWindow().getDecorView(), "搜索");
        AppHost.waitFor("nothing", () -> true);
        assertEquals(0, found.getAdapter().getItemCount());
        // The plate comes from entry 3 of the server's disposal list. It is typed with a space
        // after its first three characters and must still match exactly one car.
        String plate = Dealers.call("Task.queryPlatFormDisposalCar", "pageIndex", "1", "pageSize", "10")
                .getAsJsonObject("data").getAsJsonArray("detail").get(3).getAsJsonObject().get("carNo").getAsString();
        field.setText(plate.substring(0, 3) + " " + plate.substring(3));
        click(search.getWindow().getDecorView(), "搜索");
        AppHost.waitFor("the car with plate " + plate, () -> models(found).size() == 1);
        tap(found.getChildAt(0));
        assertEquals(6, AppHost.follow(CarDetailsActivity.class).getIntent().getIntExtra("type", 0));
    }

    @Test
    public void filterLeftWhileDisposalTagsLoadShowsUsedCarSectionsOnUsedCars() {
        NewMainActivity main = Dealers.start();
        platformPage(main, 1, 5);
        Fragment multi = carSource(main).getChildFragmentManager().getFragments().get(1);
        main.findViewById(R.id.tv_filter).performClick();
        // The used-car page is chosen while the filter dialog is open, and the wait below then
        // lets 1 s of wall-clock time pass before the dialog is closed.
        click(multi.getView(), "二手车");
        long loaded = System.currentTimeMillis() + 1000;
        AppHost.waitFor("the disposal tags", () -> System.currentTimeMillis() > loaded);
        tap(dialogWith("确定").findViewById(R.id.btn_sure));
        // armClicks is called again after the taps above.
        AppHost.armClicks();

        main.findViewById(R.id.tv_filter).performClick();
        View filter = dialogWith("地区");
        // The reopened filter shows the used-car sections, with price present and the plate search
        // absent.
        assertTrue(find(filter, "价格") != null);
        assertTrue(find(filter, "搜索车牌号") == null);
    }

    @Test
    public void disposalCarSearchOnSpacesOnlyFindsNothing() {
        NewMainActivity main = Dealers.start();
        platformPage(main, 1, 5);
        main.findViewById(R.id.tv_filter).performClick();
        click(dialogWith("搜索车牌号"), "搜索车牌号");
        SearchDisposeCarActivity search = AppHost.follow(SearchDisposeCarActivity.class);
        RecyclerView found = search.findViewById(R.id.rv_list);
        editText(search.getWindow().getDecorView()).setText("  ");
        click(search.getWindow().getDecorView(), "搜索");
        // A search made only of spaces gets 2 s of wall-clock time to reply and must leave the
        // list empty.
        long settled = System.currentTimeMillis() + 2000;
        AppHost.waitFor("a reply", () -> System.currentTimeMillis() > settled);
        assertEquals(0, found.getAdapter().getItemCount());
    }

    /** Car source tab, switch to 平台车源, open the inner tab, wait for its cars. */
    static RecyclerView platformPage(NewMainActivity main, int tab, int cars) {
        main.findViewById(R.id.carSource).performClick();
        CarSourceFilterFragment source = carSource(main);
        View switchTab = source.getView().findViewById(R.id.switchTab);
        long t = android.os.SystemClock.uptimeMillis();
        // A press and release at three quarters of switchTab's width, 10 ms apart, switches to the
        // platform side.
        switchTab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, switchTab.getWidth() * 0.75f, 5, 0));
        switchTab.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, switchTab.getWidth() * 0.75f, 5, 0));
        // Child fragment 1 of the car source tab is the platform list holder; its view must exist
        // before its page labels can be clicked.
        Fragment multi = source.getChildFragmentManager().getFragments().get(1);
        AppHost.waitFor("the platform tab", () -> !multi.isHidden() && multi.getView() != null);
        // tab indexes the three page labels, so 0, 1 and 2 open the used, disposal and new car
        // pages.
        click(multi.getView(), new String[]{"二手车", "车辆处置", "新车"}[tab]);
        AppHost.waitFor("page " + tab, () -> ((PlatformCarSourceMultiListFragment) multi).getChildFragmentManager().getFragments().size() == 3);
        Fragment page = ((PlatformCarSourceMultiListFragment) multi).getChildFragmentManager().getFragments().get(tab);
        RecyclerView list = page.getView().findViewById(R.id.rv_list);
        // Waits for the expected number of rows and for every row to show a name, since named
        // alone is also true of an empty list.
        AppHost.waitFor(cars + " named cars on page " + tab, () -> models(list).size() == cars && named(list));
        return list;
    }

    /** The car source tab once it is on screen with its two lists. */
    static CarSourceFilterFragment carSource(NewMainActivity main) {
        // The tab is the fragment tagged "2"; it counts as ready once its view exists and it holds
        // both child lists.
        AppHost.waitFor("the car source tab", () -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("2");
            return f != null && f.getView() != null && f.getChildFragmentManager().getFragments().size() == 2;
        });
        // After the tab appears, the wait goes on until another 600 ms of uptime have passed.
        long settled = android.os.SystemClock.uptimeMillis() + 600;
        AppHost.waitFor("the tab to settle", () -> android.os.SystemClock.uptimeMillis() > settled);
        return (CarSourceFilterFragment) main.getSupportFragmentManager().findFragmentByTag("2");
    }

    /** Every row laid out shows its model name. */
    public static boolean named(RecyclerView list) {
        // True for an empty list as well, so callers pair it with a count.
        return models(list).stream().noneMatch(m -> m.trim().isEmpty());
    }

    /**
     * Reads tv_dealerName from laid-out children only, in child order; rows that are not laid out,
     * or that lack that view, are not counted.
     */
    public static List<String> models(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.tv_dealerName);
            if (name instanceof TextView) texts.add(((TextView) name).getText().toString());
        }
        return texts;
    }

    /** The window of the dialog on screen that shows the text, once it does. */
    static View dialogWith(String text) {
        // An array holds the match because the lambda cannot assign a local variable. The loop
        // does not stop early, so the last matching dialog that is showing wins.
        View[] found = new View[1];
        AppHost.waitFor("a dialog with " + text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) found[0] = d.getWindow().getDecorView();
            }
            return found[0] != null;
        });
        return found[0];
    }

    static TextView find(View root, String text) {
        // Unlike EditCarJobsTest.find, the view's text is trimmed before it is compared with
        // equals.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the text as a user would: the nearest clickable view around it takes the tap. */
    static void click(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text, v != null);
        tap(v);
    }

    static void tap(View v) {
        while (!v.hasOnClickListeners() && !v.isClickable()) v = (View) v.getParent();
        v.performClick();
        AppHost.waitFor("the tap", () -> true);
    }

    /**
     * Returns the first EditText found depth-first, or null when there is none.
     */
    static EditText editText(View root) {
        if (root instanceof EditText) return (EditText) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) root).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /**
     * n counts the matches in depth-first order, and all.get(n) throws when there are n or fewer
     * of them.
     */
    static void tapNth(View root, String text, int n) {
        List<TextView> all = new ArrayList<>();
        findAll(root, text, all);
        tap(all.get(n));
    }

    static void findAll(View root, String text, List<TextView> out) {
        // A matching view is added, and if it is also a ViewGroup its children are still searched.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) out.add((TextView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) findAll(((ViewGroup) root).getChildAt(i), text, out);
        }
    }
}
