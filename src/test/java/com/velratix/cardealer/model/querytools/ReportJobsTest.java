/*
 * End-to-end tests of the check-report screen for several report types, driven through the real
 * screens against the AppHost server. Each test opens the main screen as a distinct phone number
 * and enters a report type through Navigation. It then fills VIN, photos and pickers and expects
 * the query to land on the history list with a success toast. Photos are made by calling the
 * camera screen's picture callback with a generated JPEG. Pickers are driven row by row through
 * lists inside the activity, dialogs and a drawer. The last test follows a VIN-to-model query
 * through choosing one of two configurations and acting on the result screen.
 */
package com.velratix.cardealer.model.querytools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.StrictInetAddressUtils;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.model.carmodelconfig.CarModelConfigActivity;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.home.subfunction.CarInfoActivity;
import com.velratix.cardealer.model.modify.cardtime.CardTimeActivity;
import com.velratix.cardealer.model.modify.cartype.CarTypeActivity;
import com.velratix.cardealer.model.newcamera.shot.TestCameraActivity;
import com.velratix.cardealer.model.querytools.history.main.NewQueryHistoryListActivity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.model.vintomodelresult.VinToModelResultActivity;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area.AreaChooseActivity;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Photo queries, the quick-estimate query, the history and the VIN-decode result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StrictInetAddressUtils.class)
public class ReportJobsTest {

    /**
     * Runs once before any test in the class, so every test talks to the same AppHost server.
     */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    static CarInfoActivity open(NewMainActivity main, int type) {
        Navigation.getInstance(main).intoCheckReport(type);
        CarInfoActivity a = QueryHost.next(CarInfoActivity.class);
        TextView tips = a.findViewById(R.id.tv_tips);
        // The screen is returned only once its tips text is non-empty. That way the tests' title
        // checks and taps happen after the screen has loaded.
        AppHost.waitFor("the price and tips", () -> tips.length() > 0);
        return a;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tap(android.app.Activity a, int id) {
        // Main-looper work due within two seconds runs before the click, so delayed work from
        // earlier steps has finished.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        a.findViewById(id).performClick();
    }

    static void query(CarInfoActivity a, String vin) {
        ((EditText) a.findViewById(R.id.edt_vin_mq)).setText(vin);
        tap(a, R.id.tv_query);
    }

    /** Taps a photo slot; the camera screen opens and the camera hands it a JPEG, which it saves and returns. */
    static void shoot(CarInfoActivity a, int slot, int color) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers camera 0 so the camera screen finds a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        tap(a, slot);
        TestCameraActivity cam = QueryHost.next(TestCameraActivity.class);
        // A 64×48 bitmap filled with the given colour is compressed to JPEG at quality 90. Its
        // bytes stand in for what a camera would deliver.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        try {
            // The camera screen keeps its camera in a private field. Reflection reads it so the
            // inner callback gets the same object it would get from a real shot. Any reflection
            // failure becomes an AssertionError.
            Field camera = TestCameraActivity.class.getDeclaredField("mCamera");
            camera.setAccessible(true);
            // TakePictureCallback is a non-static inner class, so it is created on the camera
            // activity instance.
            cam.new TakePictureCallback().onPictureTaken(jpeg.toByteArray(), (Camera) camera.get(cam));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The photo only reaches the report screen after the camera screen finishes and its result
        // is handed back.
        AppHost.waitFor("the photo", cam::isFinishing);
        AppHost.returnResult(a, cam);
    }

    @Test
    public void upgradedCollisionWithPhotos() {
        CarInfoActivity a = open(QueryHost.main("13800001505"), 6);
        assertEquals("碰撞升级版", text(a, R.id.actionbar_title));
        query(a, "LSVAB2154K3000456");
        // Querying before any photo is taken must be refused with a toast asking for the photos.
        AppHost.waitFor("the photo refusal", () -> "请拍摄相应图片！".equals(QueryHost.toast()));
        shoot(a, R.id.iv_vlc, 0xff3366cc);
        shoot(a, R.id.iv_45c, 0xffcc3333);
        tap(a, R.id.tv_query);
        NewQueryHistoryListActivity h = QueryHost.next(NewQueryHistoryListActivity.class);
        assertEquals("查询成功", QueryHost.toast());
    }

    @Test
    public void upgradedComprehensiveWithPhotos() {
        CarInfoActivity a = open(QueryHost.main("13800001506"), 7);
        assertEquals("综合车况升级版", text(a, R.id.actionbar_title));
        shoot(a, R.id.iv_vlc, 0xff33aa66);
        query(a, "LFVAB2153L3000123");
        // With only the first photo taken, the query is still refused until the second one exists.
        AppHost.waitFor("the second photo asked for", () -> "请拍摄相应图片！".equals(QueryHost.toast()));
        shoot(a, R.id.iv_45c, 0xff6633aa);
        tap(a, R.id.tv_query);
        QueryHost.next(NewQueryHistoryListActivity.class);
        assertEquals("查询成功", QueryHost.toast());
    }

    /** Taps row {@code pos} of the list (its clickable child, if it has one) as a finger would. */
    static void tapRow(RecyclerView rv, int pos) {
        AppHost.waitFor("row " + pos, () -> {
            // The wait keeps polling until the adapter holds more than pos items and the row has
            // been laid out after scrolling to it.
            if (rv.getAdapter() == null || rv.getAdapter().getItemCount() <= pos) return false;
            rv.scrollToPosition(pos);
            return rv.getLayoutManager().findViewByPosition(pos) != null;
        });
        BaseViewHolder h = (BaseViewHolder) rv.getChildViewHolder(rv.getLayoutManager().findViewByPosition(pos));
        // If the holder registered child click ids, the first id its set iterates is tapped.
        // Otherwise the whole row is tapped.
        View v = h.getChildClickViewIds().isEmpty() ? h.itemView : h.getView(h.getChildClickViewIds().iterator().next());
        AppHost.touch(rv, v);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The row of the list whose item is (or is named) {@code name}. */
    static int row(RecyclerView rv, String name) {
        // A LocationBean matches on its name. Any other item matches on "" + item, its string
        // form, which is "null" for a null item.
        AppHost.waitFor(name, () -> rv.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().stream()
                .anyMatch(o -> name.equals(o instanceof LocationBean ? ((LocationBean) o).getName() : "" + o)));
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // The loop has no bound; it relies on the wait having seen a match. If the data changed
        // since then, get throws once the index runs past the end.
        for (int i = 0; ; i++) if (name.equals(data.get(i) instanceof LocationBean ? ((LocationBean) data.get(i)).getName() : "" + data.get(i))) return i;
    }

    /** The list of the level dialog shown after {@code before}. */
    static RecyclerView dialogList(Dialog before) {
        // A null before accepts any showing dialog. Otherwise the wait needs a different, newer
        // dialog, so a list that is already open is not returned again.
        AppHost.waitFor("a list dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(R.id.third_rly);
    }

    static void drawerOpens(android.app.Activity a) {
        DrawerLayout drawer = a.findViewById(R.id.drawlayout);
        AppHost.waitFor("the side list", () -> {
            // computeScroll is called on every poll so the drawer's slide moves forward. The
            // drawer only counts as open once that slide is done.
            drawer.computeScroll();
            return drawer.isDrawerOpen(a.findViewById(R.id.sencod_fly));
        });
    }

    @Test
    public void quickEstimateCollision() {
        CarInfoActivity a = open(QueryHost.main("13800001508"), 9);
        assertEquals("快估碰撞查询", text(a, R.id.actionbar_title));
        shoot(a, R.id.iv_vlc, 0xff3366cc);
        shoot(a, R.id.iv_45c, 0xffcc3333);
        query(a, "LSVAB2154K3000456");
        AppHost.waitFor("the model asked for", () -> "请选择车型！".equals(QueryHost.toast()));

        tap(a, R.id.tv_selectCarModel);
        CarTypeActivity type = QueryHost.next(CarTypeActivity.class);
        // Brand, series and model are picked in turn from the activity's list and two dialogs,
        // always at row 0. seriesDialog is captured so the third pick waits for a dialog newer
        // than it.
        tapRow(type.findViewById(R.id.first_rly), 0);
        RecyclerView series = dialogList(null);
        Dialog seriesDialog = ShadowDialog.getLatestDialog();
        tapRow(series, 0);
        tapRow(dialogList(seriesDialog), 0);
        AppHost.waitFor("the model", type::isFinishing);
        AppHost.returnResult(a, type);
        assertTrue(text(a, R.id.tv_selectCarModel).contains("奥迪A4L"));

        tap(a, R.id.tv_selectCarAddre);
        AreaChooseActivity area = QueryHost.next(AreaChooseActivity.class);
        RecyclerView provinces = area.findViewById(R.id.first_rly);
        // The latest dialog is captured before the province is tapped, so dialogList waits for the
        // city dialog that the tap opens.
        Dialog modelDialog = ShadowDialog.getLatestDialog();
        tapRow(provinces, row(provinces, "广东省"));
        RecyclerView cities = dialogList(modelDialog);
        tapRow(cities, row(cities, "广州市"));
        QueryHost.click(area.getWindow().getDecorView(), "确定");
        AppHost.returnResult(a, area);
        assertEquals("广州市", text(a, R.id.tv_selectCarAddre));

        tap(a, R.id.tv_selectCarRegist);
        CardTimeActivity time = QueryHost.next(CardTimeActivity.class);
        RecyclerView years = time.findViewById(R.id.first_rly);
        tapRow(years, row(years, "2020"));
        drawerOpens(time);
        // Row 5 of the month list in the drawer gives "2020-06". Positions count from 0, so row 5
        // is the sixth entry.
        tapRow(time.findViewById(R.id.second_rly), 5);
        AppHost.returnResult(a, time);
        assertEquals("2020-06", text(a, R.id.tv_selectCarRegist));
        ((EditText) a.findViewById(R.id.et_mileage)).setText("3.5");
        tap(a, R.id.tv_query);
        QueryHost.next(NewQueryHistoryListActivity.class);
        assertEquals("查询成功", QueryHost.toast());
    }

    /** A city picked under one province is not kept once another province is picked. */
    @Test
    public void collisionAreaAfterAnotherProvince() {
        CarInfoActivity a = open(QueryHost.main("13800001520"), 9);
        tap(a, R.id.tv_selectCarAddre);
        AreaChooseActivity area = QueryHost.next(AreaChooseActivity.class);
        RecyclerView provinces = area.findViewById(R.id.first_rly);
        Dialog before = ShadowDialog.getLatestDialog();
        tapRow(provinces, row(provinces, "广东省"));
        RecyclerView cities = dialogList(before);
        Dialog cityDialog = ShadowDialog.getLatestDialog();
        tapRow(cities, row(cities, "广州市"));
        // The city dialog is closed by hand so the province list can be tapped again.
        cityDialog.dismiss();
        tapRow(provinces, row(provinces, "浙江省"));
        // The same cities list is awaited for a city of the new province, so the test expects that
        // list to reload in place.
        row(cities, "杭州市");
        cityDialog.dismiss();
        QueryHost.click(area.getWindow().getDecorView(), "确定");
        assertEquals("请选择完整的地区", QueryHost.toast());
        // The confirm is refused with a toast and the picker stays open. A city kept from the
        // first province would have let it close.
        assertFalse(area.isFinishing());
    }

    /** From a VIN-to-model query of a VIN two models share: the history's 选择配置, one model picked, the result opens. */
    static VinToModelResultActivity chooseConfig(String phone) {
        CarInfoActivity a = open(QueryHost.main(phone), 4);
        query(a, "LFVAB2153L3000123");
        NewQueryHistoryListActivity h = QueryHost.next(NewQueryHistoryListActivity.class);
        // The history row offers the "选择配置" action, which the test uses to reach the choice
        // between two configurations.
        AppHost.waitFor("the row to choose on", () -> AppHost.visibleTexts(h).contains("选择配置"));
        QueryHost.click(h.getWindow().getDecorView(), "选择配置");
        CarModelConfigActivity config = QueryHost.next(CarModelConfigActivity.class);
        RecyclerView models = config.findViewById(R.id.car_type_recycler);
        // The VIN used here must yield exactly two candidate models.
        AppHost.waitFor("the candidate models", () -> models.getAdapter() != null && models.getAdapter().getItemCount() == 2);
        // The label of the second candidate is read before it is clicked. The result screen is
        // later expected to show that label.
        String pick = text(models, 1);
        models.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_content).performClick();
        // Confirm is checked right after the pick is clicked, so the pick must enable it.
        assertTrue(config.findViewById(R.id.btn_car_model_confirm).isEnabled());
        tap(config, R.id.btn_car_model_confirm);
        VinToModelResultActivity result = QueryHost.next(VinToModelResultActivity.class);
        AppHost.waitFor("the chosen model", () -> AppHost.visibleTexts(result).stream().anyMatch(t -> t.contains(pick)));
        return result;
    }

    static String text(RecyclerView rv, int pos) {
        // Waits only for the row to be laid out and does not scroll. pos must already be in view.
        AppHost.waitFor("row " + pos, () -> rv.getLayoutManager().findViewByPosition(pos) != null);
        return ((TextView) rv.getLayoutManager().findViewByPosition(pos).findViewById(R.id.tv_content)).getText().toString();
    }

    /** Choosing the exact configuration (in chooseConfig), then acting on its result. */
    @Test
    public void chooseTheConfigurationThenActOnTheVinResult() {
        VinToModelResultActivity r = chooseConfig("13800001511");
        tap(r, R.id.tv_see_more_config);
        // The config link opens a web screen whose extras mention a "model/" path.
        assertTrue(QueryHost.next(WebViewActivity.class).getIntent().getExtras().toString().contains("model/"));
        tap(r, R.id.btn_query_maintenance);
        // Querying maintenance first asks for confirmation of a charge in a dialog. Confirming
        // opens the history, where the new row offers "查看报告".
        AppHost.waitFor("the purchase confirmation", () -> ShadowDialog.getLatestDialog().isShowing() && QueryHost.dialogText().contains("本次查询将扣取"));
        QueryHost.clickInDialog("确定");
        NewQueryHistoryListActivity h = QueryHost.next(NewQueryHistoryListActivity.class);
        AppHost.waitFor("the maintenance row", () -> AppHost.visibleTexts(h).contains("查看报告"));
        tap(r, R.id.btn_valuation_pricing);
        // The valuation button is tapped on the result screen itself, which then finishes.
        assertTrue(r.isFinishing());
    }
}
