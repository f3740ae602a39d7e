/*
 * Robolectric tests that drive the dealer's own stock screens: the four-tab manager, the editing
 * list, and the showing and sold lists with their car detail. Each test logs in under its own
 * account, seeds cars through TaskLayer with car or pictured, and opens a screen through
 * Navigation or a launch. It then taps rows, confirms dialogs and checks both the adapter's data
 * and the car as server reads it back. The per-test reset and the open, tap and click helpers come
 * from EditCarJobsTest. The last two tests build their activity through an ActivityController so
 * they can recreate it mid-test.
 */
package com.velratix.cardealer.model.manager.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velratix.cardealer.model.modify.main.EditCarJobsTest.click;
import static com.velratix.cardealer.model.modify.main.EditCarJobsTest.open;
import static com.velratix.cardealer.model.modify.main.EditCarJobsTest.tap;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.CarInfoEntity;
import com.velratix.cardealer.model.manager.main.ManagerActivity;
import com.velratix.cardealer.modelLayer.TaskLayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.velratix.cardealer.entity.ImplUpLoadFileEntity;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.model.home.terracecar.cardetails.CarDetailsActivity;
import com.velratix.cardealer.model.modify.main.EditCarActivity;
import com.velratix.cardealer.model.modify.main.EditCarJobsTest;
import com.velratix.cardealer.model.user.ProfileJobsTest;
import com.velratix.cardealer.StrictInetAddressUtils;
import com.velratix.cardealer.mvpBase.SingleListFragmentActivity;

import java.util.Collections;
import org.robolectric.shadows.ShadowDialog;


import java.lang.reflect.Field;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My editing, showing and sold lists with their actions; the 4-tab stock manager. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = StrictInetAddressUtils.class)
public class ManagerJobsTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    /**
     * Borrows EditCarJobsTest's per-test reset, so each test here starts from the same static
     * state as the tests in that class.
     */
    @org.junit.Before
    public void freshProcess() throws Exception {
        new EditCarJobsTest().freshProcess();
    }

    /**
     * Creates a car order, fills a fixed set of fields on the id it returns, and saves the car
     * either onto display or with the plain save. It returns the server id. Only the VIN differs
     * between cars, so tests tell them apart by id, VIN or list position; detail below waits for
     * the model string set here.
     */
    static int car(TaskLayer task, String vin, boolean show) {
        CarInfoEntity car = new CarInfoEntity();
        // createCarOrder must complete first, because the id it returns is the key that the save
        // call below writes to.
        car.setId(AppHost.await(task.createCarOrder()).getCarId());
        car.setVin(vin);
        car.setMileage("2.1");
        car.setShow_price("9.9");
        car.setBrand_id(1);
        car.setBrand("大众");
        car.setSerial("朗逸");
        car.setModel("2015款 1.6L 自动舒适版");
        car.setQuestReg_date(1420070400L);
        car.setStock_place("广州市");
        car.setColor("白色");
        // show chooses saveAndOnShelf; otherwise saveCarInfo stores the car without putting it on
        // display.
        AppHost.await(show ? task.saveAndOnShelf(car) : task.saveCarInfo(car));
        return car.getId();
    }

    /** A car with one photo, as the upload leaves it. */
    static int pictured(TaskLayer task, String vin, boolean show) {
        // The car is always saved off display first, so its photo is attached before any shelf
        // call; onShelf runs only after addCarFile, and only when show is true.
        int id = car(task, vin, false);
        ImplUpLoadFileEntity f = new ImplUpLoadFileEntity();
        // The VIN is part of the URL, so each car's single 1024-byte photo has its own address.
        f.url = "http://oss.example/" + vin + "_0.jpg";
        f.file_size = 1024;
        AppHost.await(task.addCarFile(id, Collections.singletonList(f)));
        if (show) AppHost.await(task.onShelf(id));
        return id;
    }

    /**
     * Waits until the adapter's data holds exactly rows items and the last of them has a laid-out
     * view, so tapIn can reach any row. Callers pass at least 1.
     */
    static RecyclerView list(Activity a, int rows) {
        RecyclerView l = a.findViewById(R.id.rv_list);
        AppHost.waitFor(rows + " rows", () -> rows(l) == rows && l.getLayoutManager().findViewByPosition(rows - 1) != null);
        return l;
    }

    /**
     * Opens the editing list the way the app does, through Navigation, then follows the
     * SingleListFragmentActivity that was started and waits for its rows.
     */
    static SingleListFragmentActivity editing(int rows) {
        Navigation.getInstance(RuntimeEnvironment.getApplication()).toCarEditList();
        SingleListFragmentActivity a = AppHost.follow(SingleListFragmentActivity.class);
        list(a, rows);
        return a;
    }

    /**
     * id 0 clicks the whole row, any other id clicks that child inside it. The row must already be
     * laid out, which list or detail wait for; otherwise row is null.
     */
    static void tapIn(RecyclerView l, int position, int id) {
        View row = l.getLayoutManager().findViewByPosition(position);
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /**
     * Only the latest dialog is searched, for a view whose text equals button exactly. When one
     * dialog replaces another, the caller must first wait for the new one, as
     * marksACarSoldWithAPrice does.
     */
    static void confirm(String button) {
        AppHost.waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && EditCarJobsTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button) != null);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    /** Opens my showing (tab 0) or sold (tab 1) list and the car in its first row. */
    static CarDetailsActivity detail(int tab, int rows) {
        // Tab 0 looks for a ShowingCarFragment among the activity's fragments and tab 1 for a
        // SoldCarFragment; findFirst().get() throws if that page is not attached.
        Navigation.getInstance(RuntimeEnvironment.getApplication()).toShowingList(tab);
        ShowingListActivity a = AppHost.follow(ShowingListActivity.class);
        Class<?> type = tab == 0 ? ShowingCarFragment.class : SoldCarFragment.class;
        Fragment f = a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
        AppHost.waitFor("the list", () -> f.getView() != null);
        RecyclerView l = f.getView().findViewById(R.id.rv_list);
        // Only row 0 has to be laid out, because only row 0 is tapped.
        AppHost.waitFor(rows + " rows", () -> rows(l) == rows && l.getLayoutManager().findViewByPosition(0) != null);
        tapIn(l, 0, 0);
        CarDetailsActivity d = open(CarDetailsActivity.class);
        // The model text that car() writes is the sign that the detail has loaded its data.
        AppHost.waitFor("the car", () -> AppHost.visibleTexts(d).contains("2015款 1.6L 自动舒适版"));
        return d;
    }

    /**
     * Reads the car afresh with a new TaskLayer, so assertions check what was saved rather than
     * the screen's copy.
     */
    static CarInfoEntity server(int id) {
        return AppHost.await(new TaskLayer().getCarDetailInfo(id));
    }

    /**
     * Fragment i in the manager's fragment manager is taken as tab i. Its view must exist, which
     * callers reach by waiting first.
     */
    static RecyclerView tab(ManagerActivity a, int i) {
        Fragment f = a.getSupportFragmentManager().getFragments().get(i);
        return f.getView().findViewById(R.id.manager_rly);
    }

    /**
     * Returns -1 while no adapter is set, so a wait for >= 0 can tell "bound but empty" from "not
     * bound yet". Otherwise it counts the BaseQuickAdapter's data items, not the laid-out
     * children.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Two cars on display and one off display: tab 0 is expected to count 2, tab 1 to count 1 and
     * tab 2 to count 0.
     */
    @Test
    public void listsTabsAndTakesACarOffDisplay() throws Exception {
        AppHost.loggedIn("13900000011");
        TaskLayer task = new TaskLayer();
        car(task, "LSVAB2180E2100011", true);
        car(task, "LSVAB2180E2100012", true);
        car(task, "LSVAB2180E2100013", false);
        ManagerActivity m = AppHost.launch(ManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ManagerActivity.class));
        // Waits until all three tabs have adapters, so none of the counts below reads -1.
        AppHost.waitFor("the tabs", () -> rows(tab(m, 0)) >= 0 && rows(tab(m, 1)) >= 0 && rows(tab(m, 2)) >= 0);
        assertEquals(2, rows(tab(m, 0)));
        assertEquals(1, rows(tab(m, 1)));
        assertEquals(0, rows(tab(m, 2)));

        Fragment showing = m.getSupportFragmentManager().getFragments().get(0);
        // The showing tab's presenter is read from BaseFragment's private mPresenter field. A bare
        // View with the offshelf id makes onItemClick take the same branch as the offshelf button
        // in row 0.
        Field f = com.velratix.cardealer.base.BaseFragment.class.getDeclaredField("mPresenter");
        f.setAccessible(true);
        View off = new View(m);
        off.setId(R.id.offshelf);
        ((ManagerPagerPresenter) f.get(showing)).onItemClick(off, 0);
        // Of the two displayed cars, one remains after the reload.
        AppHost.waitFor("the list again", () -> rows(tab(m, 0)) == 1);
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editsACarFromTheEditingList() throws Exception {
        AppHost.loggedIn("13900000003");
        // A car off display with one photo; adding one more photo below should leave 2 on the
        // server.
        int id = pictured(new TaskLayer(), "LSVAB2180E2100031", false);
        RecyclerView l = list(editing(1), 1);
        // include_main is the part of the row whose click opens EditCarActivity.
        tapIn(l, 0, R.id.include_main);
        EditCarActivity edit = open(EditCarActivity.class);
        EditText mileage = edit.findViewById(R.id.mileage_et);
        AppHost.waitFor("the car's data", () -> "2.1".equals(mileage.getText().toString()));
        // Mileage 0 is refused on save with a range toast, and the editor stays open, so the
        // fields can be changed and saved again.
        mileage.setText("0");
        tap(edit, R.id.tv_save);
        assertEquals("请输入0.01-99.99之间的公里数", ShadowToast.getTextOfLatestToast());
        mileage.setText("5.6");
        ((EditText) edit.findViewById(R.id.show_price_et)).setText("8.8");
        EditCarJobsTest.pickPhotos(edit, ProfileJobsTest.photo("e.jpg", 0xffaa8800));
        tap(edit, R.id.tv_save);
        // The save starts the upload screen, and upload runs it and returns its result; only after
        // that does the editor finish.
        EditCarJobsTest.upload(edit);
        AppHost.waitFor("the save", edit::isFinishing);
        assertEquals(2, server(id).getPic().size());
        assertEquals("5.6", server(id).getMileage());
        assertEquals("8.8", server(id).getShow_price());
    }

    @Test
    public void listsMyCarsBeingEdited() {
        // Two cars off display and one on display: only the first two are listed, and each row
        // carries the display button text, hence a count of 2.
        AppHost.loggedIn("13900000004");
        TaskLayer task = new TaskLayer();
        car(task, "LSVAB2180E2100041", false);
        car(task, "LSVAB2180E2100042", false);
        car(task, "LSVAB2180E2100043", true);
        SingleListFragmentActivity a = editing(2);
        // The row title joins brand, series and model with single spaces.
        assertTrue(AppHost.visibleTexts(a).contains("大众 朗逸 2015款 1.6L 自动舒适版"));
        assertEquals(2, Collections.frequency(AppHost.visibleTexts(a), "上架展示"));
    }

    @Test
    public void putsADraftWithAPhotoOnDisplay() {
        AppHost.loggedIn("13900000005");
        TaskLayer task = new TaskLayer();
        int pictured = pictured(task, "LSVAB2180E2100051", false);
        car(task, "LSVAB2180E2100052", false);
        RecyclerView l = list(editing(2), 2);
        // The car from car() is in row 0 and the pictured one in row 1, so the car created later
        // is listed first. Row 0 has no photo and gets the add-photo toast instead of a dialog.
        tapIn(l, 0, R.id.tv_show);
        assertEquals("请添加车辆照片后再上架吧!", ShadowToast.getTextOfLatestToast());
        tapIn(l, 1, R.id.tv_show);
        confirm("确定");
        AppHost.waitFor("the list again", () -> rows(l) == 1);
        // After the confirm, the pictured car reads state 2, the same state addsACarAndPublishesIt
        // expects after publishing.
        assertEquals(2, server(pictured).get_state());
    }

    @Test
    public void deletesACarAfterConfirming() {
        AppHost.loggedIn("13900000006");
        TaskLayer task = new TaskLayer();
        int kept = car(task, "LSVAB2180E2100061", false);
        car(task, "LSVAB2180E2100062", false);
        RecyclerView l = list(editing(2), 2);
        tapIn(l, 0, R.id.tv_delete);
        // Cancel leaves both rows in place; the confirm below removes row 0.
        confirm("取消");
        assertEquals(2, rows(l));
        tapIn(l, 0, R.id.tv_delete);
        confirm("确定");
        AppHost.waitFor("the row to go", () -> rows(l) == 1);
        // The remaining row is the first car created, which confirms that row 0 held the newer
        // one.
        assertEquals(kept, ((com.velratix.cardealer.entity.ManageData.ManageList) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) l.getAdapter()).getData().get(0)).getId());
        // The server's editing list, page 1 with 10 per page, also holds a single car.
        assertEquals(1, AppHost.await(task.getEditCarList(1, 10)).getDetail().size());
    }

    @Test
    public void opensACarOnDisplay() {
        AppHost.loggedIn("13900000007");
        TaskLayer task = new TaskLayer();
        pictured(task, "LSVAB2180E2100071", true);
        pictured(task, "LSVAB2180E2100072", true);
        CarDetailsActivity d = detail(0, 2);
        // fl_setHide must be visible on the detail of a car that is on display.
        assertTrue(d.findViewById(R.id.fl_setHide).isShown());
    }

    @Test
    public void takesACarOffDisplayFromItsDetail() {
        AppHost.loggedIn("13900000008");
        int id = pictured(new TaskLayer(), "LSVAB2180E2100081", true);
        CarDetailsActivity d = detail(0, 1);
        d.findViewById(R.id.fl_setHide).performClick();
        confirm("确定");
        // The detail closes after the confirm, and the car then reads state 0.
        AppHost.waitFor("the detail to close", d::isFinishing);
        assertEquals(0, server(id).get_state());
    }

    @Test
    public void marksACarSoldWithAPrice() {
        AppHost.loggedIn("13900000009");
        int id = pictured(new TaskLayer(), "LSVAB2180E2100091", true);
        CarDetailsActivity d = detail(0, 1);
        d.findViewById(R.id.fl_setSaled).performClick();
        confirm("确定");
        // The first dialog is kept so the wait below can tell when a new one, the price entry, has
        // taken its place; confirm alone would still search the old one.
        Dialog tip = ShadowDialog.getLatestDialog();
        AppHost.waitFor("the price dialog", () -> ShadowDialog.getLatestDialog() != tip);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_count)).setText("9.5");
        confirm("确认");
        AppHost.waitFor("the detail to close", d::isFinishing);
        assertEquals(3, server(id).get_state());
        // The sold list's first entry carries the price exactly as it was typed.
        assertEquals("9.5", AppHost.await(new TaskLayer().getSaledCarList(1, 10)).getDetail().get(0).getTradePrice());
    }

    @Test
    public void opensASoldCar() {
        AppHost.loggedIn("13900000010");
        TaskLayer task = new TaskLayer();
        // Each car gets a photo, goes on display, and is then sold through saleCar at 7.2.
        for (String vin : new String[]{"LSVAB2180E2100101", "LSVAB2180E2100102"}) {
            int id = pictured(task, vin, true);
            AppHost.await(task.saleCar(id, "7.2"));
        }
        CarDetailsActivity d = detail(1, 2);
        // Opened from the sold tab, the detail gets type extra 5 and shows the sale price.
        assertEquals(5, d.getIntent().getIntExtra("type", 0));
        assertTrue(AppHost.visibleTexts(d).toString(), AppHost.visibleTexts(d).toString().contains("7.2"));
    }

    @Test
    public void showingTabRecreatedDropsACarSoldSince() {
        AppHost.loggedIn("13900000012");
        TaskLayer task = new TaskLayer();
        int id = pictured(task, "LSVAB2180E2100121", true);
        // Navigation only queues an intent. Building the activity from that intent through a
        // controller is what lets the test recreate it.
        Navigation.getInstance(RuntimeEnvironment.getApplication()).toShowingList(0);
        ActivityController<ShowingListActivity> c = Robolectric.buildActivity(ShowingListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        c.recreate();
        ViewPager pager = c.get().findViewById(R.id.viewPager);
        // After recreation the list is found through the page in view, because the views built
        // before recreate belong to the old activity.
        AppHost.waitFor("the car", () -> page(pager) != null && rows(page(pager)) == 1);
        // The car is sold on the server while the screen still lists it.
        AppHost.await(task.saleCar(id, "7.2"));
        // Moves to page 1 and back to 0 without animation; coming back, the showing list must no
        // longer hold the sold car.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        AppHost.waitFor("the list without it", () -> rows(page(pager)) == 0);
    }

    /** The list on the page that the pager shows. */
    static RecyclerView page(ViewPager pager) {
        // The page in view is the child that has a width and whose left edge equals the pager's
        // scroll offset; for example, at scrollX 0 it is the child at left 0. Returns null before
        // layout, when no child matches.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            if (v.getWidth() > 0 && v.getLeft() == pager.getScrollX()) return v.findViewById(R.id.rv_list);
        }
        return null;
    }

    @Test
    public void deleteTipOpenWhileRecreatedGoes() {
        AppHost.loggedIn("13900000013");
        TaskLayer task = new TaskLayer();
        car(task, "LSVAB2180E2100131", false);
        car(task, "LSVAB2180E2100132", false);
        Navigation.getInstance(RuntimeEnvironment.getApplication()).toCarEditList();
        ActivityController<SingleListFragmentActivity> c = Robolectric.buildActivity(SingleListFragmentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Opens the delete tip on row 0 and recreates the activity while that tip is showing.
        tapIn(list(c.get(), 2), 0, R.id.tv_delete);
        AppHost.waitFor("the tip", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        c.recreate();
        // The rows are read again from c.get(), the activity built by recreate.
        RecyclerView l = list(c.get(), 2);
        // The tip from before recreation must not be showing, yet a fresh delete on the new list
        // confirms and removes a row as usual.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tapIn(l, 0, R.id.tv_delete);
        confirm("确定");
        AppHost.waitFor("the row to go", () -> rows(l) == 1);
    }
}
