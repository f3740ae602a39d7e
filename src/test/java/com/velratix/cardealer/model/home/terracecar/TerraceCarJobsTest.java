/*
 * Robolectric tests that drive the car detail, dealer storefront, platform list, search and filter
 * code against the local server that AppHost.server() starts once for the class. Each test gets
 * its data from TaskLayer calls to that server and opens screens through Navigation or
 * AppHost.launch. It then checks what the screens show and the intents they fire. The static
 * helpers next, started and tapInDialog wrap each tap with a waitFor before reading the
 * started-activity queue or the dialogs, and rows, find and show are shared by the tests. Later
 * files use rows and show as well.
 */
package com.velratix.cardealer.model.home.terracecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.CarInfoEntity;
import com.velratix.cardealer.entity.PlatformNewCar;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.model.carselling.preview.main.PreviewActivity;
import com.velratix.cardealer.model.home.terracecar.cardetails.CarDetailsActivity;
import com.velratix.cardealer.model.home.terracecar.list.TerraceCarListActivity;
import com.velratix.cardealer.model.home.terracecar.serach.TerraceCarSerachActivity;
import com.velratix.cardealer.model.outsideSource.CarSourceJobsTest;
import com.velratix.cardealer.model.outsideSource.platform.IPlatformCarSourceContract;
import com.velratix.cardealer.model.outsideSource.platform.PlatformCarSourceListActivity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.modelLayer.TaskLayer;
import com.velratix.cardealer.mvpBase.SingleListFragmentActivity;
import com.velratix.cardealer.utils.FilterLogic;
import com.velratix.cardealer.widget.pop.ListSelectPw;


import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A car's detail (photos, links, calling), a dealer's storefront, the platform list and search screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class TerraceCarJobsTest {

    /**
     * Runs once before any test, so every TaskLayer call and screen in the class talks to the same
     * server.
     */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Before
    public void armClicks() throws Exception {
        AppHost.armClicks();
        // The call checks expect an ACTION_CALL intent, which needs CALL_PHONE, so it is granted
        // before each test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    @Test
    public void detailShowsPhotosConfigReportAndCallsTheService() {
        // Takes the second car of the first ten used cars, so the list must hold at least two
        // cars.
        PlatformNewCar used = AppHost.await(new TaskLayer().getOldCarSource(new IPlatformCarSourceContract.Filter(), 10, 1)).getCarList().get(1);
        // The second argument picks the detail's kind: 2 here for a used car, 1 further down for a
        // new car and 3 in the storefront test.
        Navigation.getInstance(RuntimeEnvironment.getApplication()).toCarDetail(used.getId(), 2);
        CarDetailsActivity d = next(CarDetailsActivity.class);
        AppHost.waitFor("the car", () -> AppHost.visibleTexts(d).contains(used.getModel()));
        List<String> facts = AppHost.visibleTexts(d);
        // The used-car facts (first registration, mileage, VIN) must be shown, and the new-car
        // mark must not be.
        assertTrue(facts.toString(), facts.containsAll(java.util.Arrays.asList("初登日期", "公里数", "VIN码")) && !facts.contains("新车"));

        ViewGroup pager = d.findViewById(R.id.vp_imgs);
        // Tapping the first pager page opens the photo preview, which gets all of the car's photos
        // (three for this car) in the fileinfos extra.
        pager.getChildAt(0).performClick();
        Intent preview = started(PreviewActivity.class);
        assertEquals(3, ((List<?>) preview.getSerializableExtra("fileinfos")).size());

        d.findViewById(R.id.tv_new_car_pric_csd).performClick();
        // The two web links differ only in their webtype extra: 13 for the new-car price and 6 for
        // the report, whose url ends with the car id.
        assertEquals(13, started(WebViewActivity.class).getIntExtra("webtype", 0));
        d.findViewById(R.id.tv_toReport).performClick();
        Intent report = started(WebViewActivity.class);
        assertEquals(6, report.getIntExtra("webtype", 0));
        assertTrue(report.getStringExtra("url").endsWith("car/p" + used.getId()));

        // The contact row asks for confirmation in a dialog; the call goes out only after "拨打" is
        // tapped there.
        d.findViewById(R.id.tv_content).performClick();
        tapInDialog("拨打");
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialed number must be the service number that the detail API returns for this car,
        // not one typed into the layout.
        assertEquals("tel:" + AppHost.await(new TaskLayer().getOldCarDetail(used.getId())).getServiceTel(), call.getDataString());

        PlatformNewCar fresh = AppHost.await(new TaskLayer().getNewCarSource(new IPlatformCarSourceContract.Filter(), 10, 1)).getCarList().get(0);
        Navigation.getInstance(RuntimeEnvironment.getApplication()).toCarDetail(fresh.getId(), 1);
        CarDetailsActivity n = next(CarDetailsActivity.class);
        // A car taken from the new-car source, opened with type 1, carries the new-car mark.
        AppHost.waitFor("a new car's mark", () -> AppHost.visibleTexts(n).contains("新车"));
    }

    /** A WeChat that refuses the link card (its signature does not check out): the share failure is shown. */
    @Test
    public void refusedWeChatShareShowsTheFailure() {
        // A fake WeChat package is installed with a signature that does not match, so the share
        // SDK turns the card down.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature("0102")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        PlatformNewCar used = AppHost.await(new TaskLayer().getOldCarSource(new IPlatformCarSourceContract.Filter(), 10, 1)).getCarList().get(0);
        Navigation.getInstance(RuntimeEnvironment.getApplication()).toCarDetail(used.getId(), 2);
        CarDetailsActivity d = next(CarDetailsActivity.class);
        AppHost.waitFor("the car", () -> AppHost.visibleTexts(d).contains(used.getModel()));
        // The share button opens a popup window rather than a dialog, so it is found through
        // getLatestPopupWindow after the tap has run.
        d.findViewById(R.id.action_bar_share).performClick();
        AppHost.waitFor("the tap", () -> true);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.btn_share_wechat_ps).performClick();
        // The failure shows only as a toast, so the test waits on the latest toast text.
        AppHost.waitFor("the failure", () -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Two cars are put on the shelf by one dealer and one by another, so the storefront's count
     * and contents show that it filters by dealer.
     */
    @Test
    public void storefrontListsTheDealersCarsAndCallsTheDealer() {
        AppHost.loggedIn("13800001301");
        TaskLayer task = new TaskLayer();
        // Only the first car's id is kept; the storefront lists cars newest first, so this car
        // ends up at row 1.
        int first = show(task, "朗逸", "9.9");
        show(task, "速腾", "12.5");
        AppHost.loggedIn("13800001302");
        show(task, "宝来", "8.8");
        Navigation.getInstance(RuntimeEnvironment.getApplication()).toCarDetail(first, 3);
        CarDetailsActivity d = next(CarDetailsActivity.class);
        // If the dealer name never shows up, the visible texts are printed before the failure is
        // rethrown.
        try { AppHost.waitFor("the dealer", () -> AppHost.visibleTexts(d).contains("车行1301")); } catch (AssertionError e) { System.out.println("TEXTS " + AppHost.visibleTexts(d)); throw e; }
        // The dealer group row opens the storefront as a SingleListFragmentActivity.
        d.findViewById(R.id.ll_group).performClick();

        SingleListFragmentActivity store = next(SingleListFragmentActivity.class);
        RecyclerView list = store.findViewById(R.id.rv_list);
        // The wait is on the adapter's data rather than on the views, since rows can lag behind a
        // finished load.
        AppHost.waitFor("two cars", () -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        List<String> texts = AppHost.visibleTexts(store);
        // "在售车辆(2)" is the count header; 宝来 belongs to the other dealer and must not be listed.
        assertTrue(texts.toString(), texts.contains("在售车辆(2)") && texts.toString().contains("速腾") && !texts.toString().contains("宝来"));
        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent car = started(CarDetailsActivity.class);
        assertEquals("" + first, car.getStringExtra("bannerParameter")); // newest first: 速腾, then 朗逸

        TextView phone = store.findViewById(R.id.tv_phone);
        phone.performClick();
        tapInDialog("拨打");
        AppHost.waitFor("the call", () -> true);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The storefront dials whatever number its phone view shows.
        assertEquals("tel:" + phone.getText(), call.getDataString());
    }

    @Test
    public void platformListSearchAndTabbedList() {
        android.content.Context host = RuntimeEnvironment.getApplication();
        // Type 2 opens the used-car list, titled "平台二手车".
        Intent intent = new Intent(host, TerraceCarListActivity.class).putExtra("type", 2);
        TerraceCarListActivity used = AppHost.launch(TerraceCarListActivity.class, intent);
        RecyclerView list = used.findViewById(R.id.recycler_view_sl);
        // More than two rows are needed, because later steps tap row 1 and read row 0.
        AppHost.waitFor("used cars", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        System.out.println("ROWS " + list.getChildCount() + " " + list.getAdapter().getItemCount() + " " + AppHost.visibleTexts(used));
        assertTrue(AppHost.visibleTexts(used).contains("平台二手车"));
        AppHost.tapRow(list, 1, R.id.tv_dealerName);
        // A row of the used list opens the detail with type 2.
        assertEquals(2, started(CarDetailsActivity.class).getIntExtra("type", 0));

        used.findViewById(R.id.actionbar_confirm).performClick();
        TerraceCarSerachActivity search = next(TerraceCarSerachActivity.class);
        // The search term comes from the first row's model, so the search has at least one match
        // to find.
        String model = ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_dealerName)).getText().toString();
        // Only the text before the first space is used. For example, "大众 朗逸" gives "大众", and every
        // result's model must contain it.
        String brand = model.split(" ")[0];
        View field = search.findViewById(R.id.edt_search_input);
        field.requestFocus();
        shadowOf(search).setCurrentFocus(field); // Robolectric's activity keeps its own focus record
        ((EditText) search.findViewById(R.id.edt_search_input)).setText(brand);
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView found = search.findViewById(R.id.serach_rly);
        AppHost.waitFor("cars of " + brand, () -> found.getAdapter() != null && found.getAdapter().getItemCount() > 0);
        for (Object c : ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData()) assertTrue(((com.velratix.cardealer.entity.TerraceCar) c).getModel().contains(brand));
        ((EditText) search.findViewById(R.id.edt_search_input)).setText("  ");
        // The text is changed just before this, and the wait comes before the search tap that
        // follows.
        AppHost.waitFor("the debounce", () -> true);
        search.findViewById(R.id.tv_search).performClick();
        // A search made of blanks only does not search; it closes the search screen.
        assertTrue(search.isFinishing());

        // Index 2 here opens the tabs at the 新车 tab, whose fragment has params_type 1.
        PlatformCarSourceListActivity tabs = AppHost.launch(PlatformCarSourceListActivity.class,
                PlatformCarSourceListActivity.getCallingIntent(host, 2));
        AppHost.waitFor("the three tabs", () -> AppHost.visibleTexts(tabs).containsAll(
                java.util.Arrays.asList("平台车源", "二手车", "车辆处置", "新车")));
        assertTrue(rows(tabs, 1) > 0); // 新车, the tab it was opened at
        // The new-car rows show a down-payment figure ("首付").
        assertTrue(AppHost.visibleTexts(tabs).toString().contains("首付"));
        ((com.google.android.material.tabs.TabLayout) tabs.findViewById(R.id.tb_layout)).getTabAt(0).select();
        assertTrue(rows(tabs, 0) > 0); // 二手车
    }

    /**
     * Runs FilterLogic and the price and year pop-ups directly, without a screen, then checks the
     * server's price filter.
     */
    @Test
    public void filterChoicesToggleAndMapToRanges() {
        IPlatformCarSourceContract.Filter filter = new IPlatformCarSourceContract.Filter();
        ListSelectPw.ImplSelectEntity brand = new ListSelectPw.ImplSelectEntity("大众", 1, 3);
        // Picking the same brand twice clears the filter: the first pick sets brandId 1, the
        // second sets it back to -1 but keeps the brand name.
        FilterLogic.select2Filter(brand, filter);
        assertEquals(1, filter.getBrandId());
        FilterLogic.select2Filter(brand, filter);
        assertEquals(-1, filter.getBrandId());
        assertEquals("大众", filter.getBrandName());

        // A city works the same way, with 0 instead of -1 as the cleared value.
        ListSelectPw.LocationSelectImpl city = new ListSelectPw.LocationSelectImpl("杭州市", "浙江省", 330100, 2);
        FilterLogic.select2Filter(city, filter);
        assertEquals(330100, filter.getLocateId());
        FilterLogic.select2Filter(city, filter);
        assertEquals(0, filter.getLocateId());
        // With a null second argument the city name falls back to 广州市.
        FilterLogic.onSetterFilterTypeOfSameCar(filter, null);
        assertEquals("广州市", filter.getCityName());

        // While the filter is marked as loading, a price pick is ignored and priceId stays 0.
        filter.setLoading(true);
        FilterLogic.select2Filter(new ListSelectPw.ImplSelectEntity("5-10万", 2, 0), filter);
        assertEquals(0, filter.getPriceId());
        filter.setLoading(false);
        // Price choice 5 is the open-ended top range: low 20 and high -1, where -1 means there is
        // no upper bound.
        ListSelectPw.ResultParams open = com.velratix.cardealer.widget.pop.PriceSelectPw.resultIdTrans(5);
        assertEquals(20, open.low);
        assertEquals(-1, open.high);
        // For year choice 9 the low end is -1, that is, no lower bound.
        assertEquals(-1, com.velratix.cardealer.widget.pop.CarYearSelectPw.resultIdTrans(9).low);

        // Price choice 2 is the "5-10万" range; every car that the server returns for it must be
        // priced from 5 to 10 inclusive.
        filter.setPriceId(2);
        for (PlatformNewCar c : AppHost.await(new TaskLayer().getOldCarSource(filter, 50, 1)).getCarList()) {
            double price = Double.parseDouble(c.getSalesprice());
            assertTrue(c.getSalesprice(), price >= 5 && price <= 10);
        }
    }

    /** The rows of the platform list of this type, once it has loaded some and lays them all out with their names. */
    static int rows(PlatformCarSourceListActivity tabs, int type) {
        // One-element array, so that the lambda can hand the found list back out.
        RecyclerView[] rv = new RecyclerView[1];
        AppHost.waitFor("the list of type " + type, () -> {
            // Among all the fragments, the one whose params_type argument equals the type is
            // found, and its rv_list is used.
            for (androidx.fragment.app.Fragment f : tabs.getSupportFragmentManager().getFragments())
                if (f.getView() != null && f.getArguments() != null && f.getArguments().getInt("params_type") == type)
                    rv[0] = f.getView().findViewById(R.id.rv_list);
            if (rv[0] == null || rv[0].getAdapter() == null) return false;
            int cars = ((BaseQuickAdapter<?, ?>) rv[0].getAdapter()).getData().size();
            // Ready only when the data is not empty, every car has a laid-out row with a model
            // text, and named holds.
            return cars > 0 && CarSourceJobsTest.models(rv[0]).size() == cars && CarSourceJobsTest.named(rv[0]);
        });
        return CarSourceJobsTest.models(rv[0]).size();
    }

    /**
     * Creates a car order, fills in a fixed used 大众 with the given series and price, and puts it
     * on the shelf for whoever is logged in. Returns the new car id.
     */
    static int show(TaskLayer task, String serial, String price) {
        CarInfoEntity car = new CarInfoEntity();
        // The id comes from a new car order, so it must be set before the save that follows.
        car.setId(AppHost.await(task.createCarOrder()).getCarId());
        car.setMileage("2.1");
        car.setShow_price(price);
        car.setBrand_id(1);
        car.setBrand("大众");
        car.setSerial(serial);
        car.setModel("2015款 1.6L 自动舒适版");
        car.setQuestReg_date(1420070400L);
        car.setStock_place("广州市");
        AppHost.await(task.saveAndOnShelf(car));
        return car.getId();
    }

    /** The intent of the activity the app asked for last, which must be of that type. */
    static Intent started(Class<? extends Activity> type) {
        AppHost.waitFor("the tap", () -> true);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An empty queue gives null, which fails the assertion with the expected class name
        // instead of throwing a NullPointerException.
        assertEquals(type.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    /**
     * Lets the tap's work run, then hands over to AppHost.follow to reach the activity of that
     * type.
     */
    static <A extends Activity> A next(Class<A> type) {
        AppHost.waitFor("the tap", () -> true);
        return AppHost.follow(type);
    }

    /**
     * Taps the control labelled with this text in a showing dialog. If several showing dialogs
     * have the text, the last one searched wins.
     */
    static void tapInDialog(String text) {
        View[] b = new View[1];
        AppHost.waitFor("a dialog with " + text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) b[0] = find(d.getWindow().getDecorView(), text);
            return b[0] != null;
        });
        // The label itself may have no listener, so the walk climbs to the nearest parent that has
        // one.
        View v = b[0];
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppHost.waitFor("the tap", () -> true);
    }

    /**
     * Depth-first search for a TextView whose trimmed text equals the given text. It returns the
     * first match in document order, or null.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        // The loop runs only for ViewGroups, so leaf views end the search at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }
}
