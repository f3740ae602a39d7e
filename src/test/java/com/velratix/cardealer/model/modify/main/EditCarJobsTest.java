/*
 * Robolectric tests for adding a car in EditCarActivity and for the store list, plus UI helpers
 * that ManagerJobsTest reuses. fill drives the real pickers: a model through CarTypeActivity's
 * presenter, the date dialog, and a colour row, then types the VIN, mileage and price. Tests then
 * save or publish, run the upload screen with upload, and read the car back from the server
 * through saved. Each child screen is reached by following the activity a tap started, and its
 * result goes back to the editor with AppHost.returnResult.
 */
package com.velratix.cardealer.model.modify.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.model.user.ProfileJobsTest;
import com.velratix.cardealer.StrictInetAddressUtils;
import com.velratix.cardealer.entity.CarInfoEntity;
import com.velratix.cardealer.model.function.selectPhoto.SelectPhotoActivity;
import com.velratix.cardealer.model.modify.carDesc.CarDescActivity;
import com.velratix.cardealer.model.modify.cartype.CarTypeActivity;
import com.velratix.cardealer.model.modify.color.SelectColorActivity;
import com.velratix.cardealer.model.modify.store.StoreActivity;
import com.velratix.cardealer.entity.StoreData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velratix.cardealer.model.updata.UpdataActivity;
import com.velratix.cardealer.modelLayer.TaskLayer;
import com.velratix.cardealer.service.LoadService.LoadService;


import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding a car as a draft with photos, adding and publishing at once; the stores. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StrictInetAddressUtils.class)
public class EditCarJobsTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    /**
     * These AppConfig fields are static, so they are cleared before each test and no test sees the
     * previous one's picks.
     */
    @org.junit.Before
    public void freshProcess() throws Exception {
        com.velratix.cardealer.application.AppConfig.FIRST_ID = null; // the model picker's last brand and series
        com.velratix.cardealer.application.AppConfig.SECOND_ID = null;
        AppHost.armClicks();
    }

    /**
     * Waits until the application has an activity start queued, then hands it to AppHost.follow as
     * the given type.
     */
    public static <A extends Activity> A open(Class<A> type) {
        AppHost.waitFor(type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppHost.follow(type);
    }

    /** A user's tap, a moment after the last one. */
    public static void tap(Activity a, int id) {
        // idleFor moves the main looper's clock forward 400 ms, running anything posted in that
        // span, before the click is made.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        a.findViewById(id).performClick();
    }

    /**
     * Fails with the text in its message when no view shows that text. Otherwise it clicks the
     * matching view itself, not a clickable parent.
     */
    public static void click(View root, String text) {
        View v = find(root, text);
        assertTrue("no view \"" + text + "\"", v != null);
        v.performClick();
    }

    /**
     * Depth-first search returning the first match in child order. The TextView's whole text must
     * equal the given text, with no trimming, and contentEquals compares only characters, so spans
     * are ignored.
     */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /**
     * Reads the presenter from BaseActivity's private mPresenter field and calls a private method
     * that takes one int, found by name. getDeclaredMethod sees only methods declared on the
     * presenter's own class, not inherited ones.
     */
    static void pickFromPresenter(Activity a, String method, int position) throws Exception {
        Field f = com.velratix.cardealer.base.BaseActivity.class.getDeclaredField("mPresenter");
        f.setAccessible(true);
        Object p = f.get(a);
        Method m = p.getClass().getDeclaredMethod(method, int.class);
        m.setAccessible(true);
        m.invoke(p, position);
    }

    /** Picks the first brand, series and model on the model screen, as a user does. */
    static void chooseModel(EditCarActivity edit) throws Exception {
        tap(edit, R.id.cartype);
        CarTypeActivity type = open(CarTypeActivity.class);
        RecyclerView brands = type.findViewById(R.id.first_rly);
        AppHost.waitFor("brands", () -> brands.getAdapter() != null && brands.getAdapter().getItemCount() > 0);
        // Brand position 1 is picked, then position 0 in the series dialog and position 0 in the
        // model dialog.
        pickFromPresenter(type, "firstItemOnClickEvent", 1);
        AppHost.waitFor("series", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The series dialog is held so the next wait can see a different dialog, the models,
        // replace it.
        Dialog series = ShadowDialog.getLatestDialog();
        pickFromPresenter(type, "secondItemOnClickEvent", 0);
        AppHost.waitFor("models", () -> ShadowDialog.getLatestDialog() != series);
        pickFromPresenter(type, "thirdItemOnClickEvent", 0);
        // Picking a model must finish CarTypeActivity, and its result is handed back to the
        // editor.
        assertTrue(type.isFinishing());
        AppHost.returnResult(edit, type);
    }

    public static void pickPhotos(EditCarActivity edit, File... files) {
        // Opens SelectPhotoActivity, presses the album button, and answers the album intent it
        // started with RESULT_OK and the files' URIs.
        tap(edit, R.id.modify_pic);
        SelectPhotoActivity photos = open(SelectPhotoActivity.class);
        photos.findViewById(R.id.btn_album).performClick();
        Intent picked = new Intent();
        // files[0] builds the clip and the rest are added as further items, so at least one file
        // is needed.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        picked.setClipData(clip);
        Intent album = shadowOf(photos).getNextStartedActivity();
        shadowOf(photos).receiveResult(album, Activity.RESULT_OK, picked);
        // The title's right text confirms the pick, and the result is returned to the editor.
        photos.getTitleRightText().performClick();
        AppHost.returnResult(edit, photos);
    }

    /** Runs the upload screen the save started, with the upload service Android would have started. */
    public static void upload(EditCarActivity edit) {
        // Takes the service start the save queued. A LoadService is created when a start was
        // queued or when no instance exists yet; otherwise the existing instance is reused.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null || LoadService.getInstance() == null) Robolectric.buildService(LoadService.class, service).create();
        UpdataActivity up = open(UpdataActivity.class);
        AppHost.waitFor("the upload", up::isFinishing);
        // The upload screen must finish with RESULT_OK before its result goes back to the editor.
        assertEquals(Activity.RESULT_OK, shadowOf(up).getResultCode());
        AppHost.returnResult(edit, up);
    }

    /**
     * The CarInfoEntity in the editor's result is used only for its id; the returned car is the
     * server's copy.
     */
    static CarInfoEntity saved(EditCarActivity edit) {
        AppHost.waitFor("the save", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        CarInfoEntity car = shadowOf(edit).getResultIntent().getParcelableExtra(EditCarActivity.RESULT_CAR_INFO);
        return AppHost.await(new TaskLayer().getCarDetailInfo(car.getId()));
    }

    static EditCarActivity fill(String vin, String mileage, String price) throws Exception {
        // Opens a fresh editor for a new car, with null, false and null as the calling arguments.
        EditCarActivity edit = AppHost.launch(EditCarActivity.class,
                EditCarActivity.getCallingIntent(RuntimeEnvironment.getApplication(), null, false, null));
        chooseModel(edit);
        tap(edit, R.id.cartime);
        Dialog date = ShadowDialog.getLatestDialog();
        // The date dialog's save button accepts the date it shows without changing it.
        click(date.getWindow().getDecorView(), "保存");
        ((EditText) edit.findViewById(R.id.vin_tv)).setText(vin);
        ((EditText) edit.findViewById(R.id.mileage_et)).setText(mileage);
        ((EditText) edit.findViewById(R.id.show_price_et)).setText(price);
        tap(edit, R.id.tv_color);
        SelectColorActivity colors = open(SelectColorActivity.class);
        RecyclerView list = colors.findViewById(R.id.rv_list);
        // More than 2 colours must be loaded, since row 2 is the one picked.
        AppHost.waitFor("colours", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        // The list is measured and laid out by hand at 480 by 1600 so that the view holder at
        // position 2 exists before it is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppHost.returnResult(edit, colors);
        return edit;
    }

    @Test
    public void savesADraftWithDescriptionAndUploadedPhotos() throws Exception {
        AppHost.loggedIn("13900000001");
        EditCarActivity edit = fill("LSVAB2180E2100001", "3.5", "12.8");
        ((EditText) edit.findViewById(R.id.show_price_et)).setText("");
        tap(edit, R.id.tv_save);
        assertEquals("请输入展厅价格", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.show_price_et)).setText("12.8");

        tap(edit, R.id.tv_desc);
        CarDescActivity desc = open(CarDescActivity.class);
        ((EditText) desc.findViewById(R.id.et_desc)).setText("  一手车，无事故  ");
        desc.getTitleRightText().performClick();
        AppHost.returnResult(edit, desc);
        assertEquals("一手车，无事故", ((TextView) edit.findViewById(R.id.tv_desc)).getText().toString());
        pickPhotos(edit, ProfileJobsTest.photo("a.jpg", 0xff3366cc), ProfileJobsTest.photo("b.jpg", 0xffcc3333), ProfileJobsTest.photo("d.jpg", 0xff888888));
        // After three photos are picked, the photo tip mentions the count of 3.
        assertTrue(((TextView) edit.findViewById(R.id.tv_imgTips)).getText().toString().contains("3张"));

        tap(edit, R.id.tv_save);
        upload(edit);
        CarInfoEntity car = saved(edit);
        assertEquals("LSVAB2180E2100001", car.getVin());
        assertEquals("一手车，无事故", car.getCarCondition());
        assertEquals(3, car.getPic().size());
        // The first photo's URL may end in _0 or _1; the test accepts either suffix.
        assertTrue(car.getPic().get(0).getUrl().endsWith("_1.jpg") || car.getPic().get(0).getUrl().endsWith("_0.jpg"));
        assertEquals("广州市", car.getStock_place());
    }

    @Test
    public void addsACarAndPublishesIt() throws Exception {
        AppHost.loggedIn("13900000002");
        EditCarActivity edit = fill("LSVAB2180E2100002", "6.2", "15.5");
        tap(edit, R.id.tv_putaway);
        // Publishing without photos is refused with a toast; with one photo it goes through.
        assertEquals("请添加车辆照片", ShadowToast.getTextOfLatestToast());
        pickPhotos(edit, ProfileJobsTest.photo("c.jpg", 0xff33aa33));
        tap(edit, R.id.tv_putaway);
        upload(edit);
        CarInfoEntity car = saved(edit);
        // A published car reads state 2 and keeps the typed price.
        assertEquals(2, car.get_state());
        assertEquals(1, car.getPic().size());
        assertEquals("15.5", car.getShow_price());
    }

    /**
     * Waits until the adapter's data holds n stores and row n-1 is laid out, then returns that
     * data list.
     */
    static List<StoreData> stores(RecyclerView list, int n) {
        AppHost.waitFor(n + " stores", () -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == n
                && list.getLayoutManager().findViewByPosition(n - 1) != null);
        @SuppressWarnings("unchecked") List<StoreData> data = ((BaseQuickAdapter<StoreData, ?>) list.getAdapter()).getData();
        return data;
    }

    /**
     * Opens the name dialog either from the add button or from row 0's opener view, types the name
     * and confirms.
     */
    static void nameStore(StoreActivity a, int opener, String name) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        if (opener == R.id.add_store) a.findViewById(opener).performClick();
        else {
            // Before a row tap, the thread sleeps 900 ms of real time, on top of the 400 ms of
            // looper time idled above.
            try { Thread.sleep(900); } catch (InterruptedException e) { throw new AssertionError(e); }
            AppHost.tapRow(a.findViewById(R.id.rly), 0, opener);
        }
        // idle runs the posted dialog show, so getLatestDialog returns the dialog just opened.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.store_et)).setText(name);
        d.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void managesStores() throws Exception {
        AppHost.loggedIn("13900000012");
        // A bare Activity serves as the caller of StoreActivity.goInto.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StoreActivity.goInto(host, 7, true, 1);
        StoreActivity a = AppHost.follow(StoreActivity.class);
        RecyclerView list = a.findViewById(R.id.rly);
        AppHost.waitFor("the stores", () -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
        // A name made only of spaces closes the dialog and adds no store; the next add is the
        // first to appear.
        nameStore(a, R.id.add_store, "  ");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        nameStore(a, R.id.add_store, "城东店");
        assertEquals("城东店", stores(list, 1).get(0).getName());
        nameStore(a, R.id.add_store, "城西店");
        assertEquals("城西店", stores(list, 2).get(1).getName());
        // modify_iv on row 0 renames the first store.
        nameStore(a, R.id.modify_iv, "城东旗舰店");
        AppHost.waitFor("the new name", () -> "城东旗舰店".equals(stores(list, 2).get(0).getName()));
        Thread.sleep(900);
        // Making row 1 the default moves it to the top of the list with isDefault 1.
        AppHost.tapRow(list, 1, R.id.set_default);
        AppHost.waitFor("the default first", () -> "城西店".equals(stores(list, 2).get(0).getName()) && stores(list, 2).get(0).isDefault() == 1);
        Thread.sleep(900);
        // After that reorder, row 1 is the renamed store, so deleting it leaves only the default
        // store.
        AppHost.tapRow(list, 1, R.id.delete_iv);
        AppHost.waitFor("the deletion", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("城西店", stores(list, 1).get(0).getName());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
