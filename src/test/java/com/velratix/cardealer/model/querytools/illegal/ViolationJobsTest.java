/*
 * End-to-end tests of the violation and collision query screens, run against the AppHost server.
 * They reach the screens through the personal centre or by launching them directly. They fill the
 * forms and read back toasts, history rows and the intents that screens start. VINs and
 * driving-licence data come from JPEG files picked as album photos, with the readable text
 * appended after the image. Query buttons drop a second tap within 1.5 s of real time, so tests
 * sleep with pause before repeated queries. Clicks are re-armed before every test.
 */
package com.velratix.cardealer.model.querytools.illegal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.StrictInetAddressUtils;
import com.velratix.cardealer.entity.ReportInfoEntity;
import com.velratix.cardealer.model.common.DrivingLicenseFilmingActivity;
import com.velratix.cardealer.model.common.VinDistinguishActivity;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.querytools.QueryHost;
import com.velratix.cardealer.model.querytools.history.main.NewQueryHistoryListActivity;
import com.velratix.cardealer.model.querytools.secure.RegionActivity;
import com.velratix.cardealer.model.querytools.secure.SecureActivty;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.modelLayer.ReportLayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Violation queries (form, history, VIN scan, driving-licence photo) and the collision query. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StrictInetAddressUtils.class)
public class ViolationJobsTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Before
    public void armButterKnife() throws Exception {
        // Runs before each test, so clicks work in every test and not just the first.
        AppHost.armClicks();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void set(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Clicks a view and lets the click guards re-arm. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs main-looper work due within two seconds after the click, so its handling and any
        // toast are done before the caller checks them.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    static void pause() {
        try {
            // This is a real sleep, not looper time. The guard measures wall-clock time, and 1600
            // ms clears its 1.5 s window with 100 ms to spare.
            Thread.sleep(1600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Splash → main → "我的" → 违章查询, logged in as {@code phone}. */
    static IllegalActivity illegal(String phone) {
        NewMainActivity main = QueryHost.main(phone);
        main.findViewById(R.id.personal).performClick();
        // The personal tab builds its views after the click, so the violation entry is awaited
        // before it is clicked.
        AppHost.waitFor("the personal centre", () -> main.findViewById(R.id.illegal_tv) != null);
        main.findViewById(R.id.illegal_tv).performClick();
        IllegalActivity a = QueryHost.next(IllegalActivity.class);
        AppHost.waitFor("the tips", () -> text(a, R.id.tv_explain).length() > 0);
        return a;
    }

    /** 看个样例: the sample car the screen got from Report.getExample, tapped; returns the page it opens. */
    static String example(Activity a, String sample, int webType) {
        // The example button is tapped only once it shows the expected sample, so it has been
        // filled before the tap.
        AppHost.waitFor("the example", () -> text(a, R.id.btn_example_mq).equals(sample));
        click(a, R.id.btn_example_mq);
        // This pops the intent for the started web screen from the application's queue and checks
        // its web type.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(webType, web.getIntExtra("webtype", -1));
        // The server's base URL is cut off the front of the page URL. For base B and URL B +
        // "page/example/3", this returns "page/example/3". The URL must start with that base.
        return web.getStringExtra("url").substring(AppHost.server().url().length());
    }

    @Test
    public void violationQuery() {
        IllegalActivity a = illegal("13800001513");
        assertEquals("违章查询", text(a, R.id.actionbar_title));
        assertEquals("page/example/3", example(a, "粤A12345", 5));
        assertEquals("粤", text(a, R.id.btn_province_il));
        click(a, R.id.btn_province_il);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.gv_province_dialog);
        // Picks position 2 of the province grid (id 2 too). The province button goes from "粤" to
        // "苏".
        grid.performItemClick(null, 2, 2);
        assertEquals("苏", text(a, R.id.btn_province_il));
        set(a, R.id.edt_car_num_il, "e12345");
        set(a, R.id.edt_vin_il, "LSVAB2154K3000456");
        // A 17-character VIN shows the counter "(17/17)".
        assertEquals("(17/17)", text(a, R.id.tv_vin_input_count_il));
        click(a, R.id.btn_query_il);
        // The engine number is checked after plate and VIN, so this first query is refused with a
        // toast and nothing is bought.
        assertEquals("请输入发动机号", QueryHost.toast());
        set(a, R.id.edt_engine_num_il, "A12345");
        pause(); // the query button drops taps within 1.5 s (wall clock) of the last one
        click(a, R.id.btn_query_il);
        AppHost.waitFor("the query", () -> "查询成功，请在违章记录中查看".equals(QueryHost.toast()));
        IllegalHistoryActivity h = QueryHost.next(IllegalHistoryActivity.class);
        // The plate was typed as "e12345" but the history shows "苏E12345". Province and
        // upper-cased plate are joined.
        AppHost.waitFor("the history row", () -> AppHost.visibleTexts(h).contains("苏E12345"));
    }

    @Test
    public void violationHistory() {
        IllegalActivity a = illegal("13800001514");
        IllegalModel model = new IllegalModel();
        String[] done = new String[2];
        // Two reports are bought straight through the model, without the form. Each callback
        // stores its ok flag as a string, so the wait passes only when both report "true".
        model.buyReoprt(null, "粤A11111", "LSVAB2154K3000456", "E1111", (code, ok, msg, o) -> done[0] = ok + "");
        model.buyReoprt(null, "粤B22222", "LFVAB2153L3000123", "E2222", (code, ok, msg, o) -> done[1] = ok + "");
        AppHost.waitFor("two queries", () -> "true".equals(done[0]) && "true".equals(done[1]));
        click(a, R.id.actionbar_confirm);
        IllegalHistoryActivity h = QueryHost.next(IllegalHistoryActivity.class);
        AppHost.waitFor("the history rows", () -> AppHost.visibleTexts(h).containsAll(Arrays.asList("粤A11111", "粤B22222")));
        // Clicks the first visible "查看记录". It must open a web screen of type 5 whose URL holds a
        // "report/" path.
        QueryHost.click(h.getWindow().getDecorView(), "查看记录");
        WebViewActivity web = QueryHost.next(WebViewActivity.class);
        assertEquals(5, web.getIntent().getIntExtra("webtype", -1));
        assertTrue(web.getIntent().getStringExtra("url").contains("report/"));
    }

    /** A JPEG whose bytes carry {@code text} after the image, as a photo of a VIN plate gives the stand-in's OCR. */
    static File photoOf(String name, String text) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
            // The UTF-8 text is written after the compressed image in the same file, so the image
            // bytes come first and the text follows them.
            o.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    @Test
    public void scanVinByCameraAndPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IllegalActivity a = illegal("13800001515");
        click(a, R.id.iv_shoot);
        VinDistinguishActivity v = QueryHost.next(VinDistinguishActivity.class);
        click(v, R.id.iv_shoot);
        // The camera shot yields no VIN, so the screen refuses it with a toast. The shoot button
        // stays visible so the user can shoot again.
        AppHost.waitFor("the camera shot refused", () -> "未识别到VIN码，请重新拍摄".equals(QueryHost.toast()));
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_shoot).getVisibility());
        click(v, R.id.tv_selectPhoto);
        // Choosing from the album starts an ACTION_PICK intent. The test answers it with the
        // file's URI as if a photo had been picked.
        Intent album = shadowOf(v).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(v).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photoOf("vin.jpg", "车架号 LFVAB2153L3000123"))));
        AppHost.waitFor("the recognised VIN", () -> text(v, R.id.tv_vin_forPic).equals("LFVAB2153L3000123"));
        click(v, R.id.iv_copy_vin);
        // The copied VIN reaches the violation form only after the scan screen's result is handed
        // back.
        AppHost.returnResult(a, v);
        AppHost.waitFor("the VIN copied back", () -> text(a, R.id.edt_vin_il).equals("LFVAB2153L3000123"));
    }

    @Test
    public void violationFormFromDrivingLicence() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        NewMainActivity main = QueryHost.main("13800001516");
        // The form is launched directly from the main screen rather than through the personal
        // centre.
        NewIllegalActivity a = AppHost.launch(NewIllegalActivity.class, new Intent(main, NewIllegalActivity.class));
        click(a, R.id.iv_shoot);
        DrivingLicenseFilmingActivity d = QueryHost.next(DrivingLicenseFilmingActivity.class);
        click(d, R.id.tv_example);
        // The example button opens a dialog. Its text is the assertion message, and it is
        // dismissed before shooting.
        assertTrue(QueryHost.dialogText(), ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(d, R.id.iv_shoot);
        // After a shot the example button reads "重拍". The next shot, with nothing to read, is
        // refused with a toast.
        AppHost.waitFor("the shot", () -> "重拍".equals(text(d, R.id.tv_example)));
        click(d, R.id.iv_shoot);
        AppHost.waitFor("the blank shot refused", () -> "未识别到行驶证信息，请重新拍摄".equals(QueryHost.toast()));
        click(d, R.id.tv_example);
        click(d, R.id.tv_fromPhotoAlbum);
        Intent album = shadowOf(d).getNextStartedActivity();
        File licence = photoOf("licence.jpg", "号牌号码 川A8K2J5 车辆识别代号 LSVAB2154K3000456 发动机号码 D92716 注册日期 2019-05-20");
        shadowOf(d).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(licence)));
        // Shooting after an album photo was picked reads that photo. The screen then finishes with
        // the licence data.
        click(d, R.id.iv_shoot);
        AppHost.waitFor("the licence read", d::isFinishing);
        AppHost.returnResult(a, d);
        AppHost.waitFor("the form filled", () -> text(a, R.id.edt_engine_num_il).equals("D92716"));
        // The plate "川A8K2J5" is split into the province button "川" and the number "A8K2J5".
        assertEquals("川", text(a, R.id.btn_province_il));
        assertEquals("A8K2J5", text(a, R.id.edt_car_num_il));
        assertEquals("LSVAB2154K3000456", text(a, R.id.edt_vin_il));
    }

    @Test
    public void collisionQueryWithRegions() {
        NewMainActivity main = QueryHost.main("13800001517");
        SecureActivty a = AppHost.launch(SecureActivty.class, SecureActivty.getCallingIntent(main));
        AppHost.waitFor("the price", () -> text(a, R.id.btn_query_il).startsWith("查询("));
        // The price label must be the whole "查询(1券/次)", not just something starting with "查询(".
        assertEquals("查询(1券/次)", text(a, R.id.btn_query_il));
        assertEquals("page/example/2", example(a, "LSVAB2154K3000456", 2));
        set(a, R.id.edt_vin_s, "LSVAB2154K30004");
        // A 15-character VIN is refused with the error_vin_tips string before the other fields are
        // checked.
        click(a, R.id.btn_query_il);
        assertEquals(a.getString(R.string.error_vin_tips), QueryHost.toast());
        set(a, R.id.edt_vin_s, "LSVAB2154K3000456");
        click(a, R.id.btn_province_il);
        GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_province_dialog);
        grid.performItemClick(null, 2, 2);
        set(a, R.id.edt_car_num_il, "E54321");
        set(a, R.id.editText_EngineNo, "B778899");
        click(a, R.id.textView_ChooseRegion);
        RegionActivity region = QueryHost.next(RegionActivity.class);
        // Confirming the region picker with nothing chosen is refused with a toast.
        click(region, R.id.actionbar_confirm);
        assertEquals("请选择碰撞地", QueryHost.toast());
        QueryHost.tap(region, "上海市");
        QueryHost.tap(region, "浙江省");
        click(region, R.id.actionbar_confirm);
        AppHost.returnResult(a, region);
        // The chosen regions come back joined with a comma, in tap order.
        assertEquals("上海市,浙江省", text(a, R.id.textView_ChooseRegion));
        // Waits out the query button's 1.5 s guard, which the earlier refused query had started.
        pause();
        click(a, R.id.btn_query_il);
        AppHost.waitFor("the query", () -> "查询成功".equals(QueryHost.toast()));
        NewQueryHistoryListActivity h = QueryHost.next(NewQueryHistoryListActivity.class);
        AppHost.waitFor("the history row", () -> AppHost.visibleTexts(h).toString().contains("LSVAB2154K3000456"));
    }

    /** The collision query sends the picked regions' plate letters as a plain comma list. */
    @Test
    public void collisionQuerySendsTheRegions() {
        NewMainActivity main = QueryHost.main("13800001519");
        SecureActivty a = AppHost.launch(SecureActivty.class, SecureActivty.getCallingIntent(main));
        AppHost.waitFor("the price", () -> text(a, R.id.btn_query_il).startsWith("查询("));
        set(a, R.id.edt_vin_s, "LSVAB2154K3000456");
        set(a, R.id.edt_car_num_il, "E54321");
        set(a, R.id.editText_EngineNo, "B778899");
        click(a, R.id.textView_ChooseRegion);
        RegionActivity region = QueryHost.next(RegionActivity.class);
        QueryHost.tap(region, "上海市");
        QueryHost.tap(region, "浙江省");
        click(region, R.id.actionbar_confirm);
        AppHost.returnResult(a, region);
        pause();
        click(a, R.id.btn_query_il);
        AppHost.waitFor("the query", () -> "查询成功".equals(QueryHost.toast()));
        // The history is read back from the server, and the first entry must carry the plate
        // letters of both regions rather than their names.
        ReportInfoEntity sent = AppHost.await(new ReportLayer().getHisData("2", "1", "10"));
        assertEquals("沪,浙", sent.getData().get(0).getProvince());
    }

    /** The violation form's checks, in order, then the server's VIN check (bad check digit) before any charge. */
    @Test
    public void violationFormRules() {
        IllegalActivity a = illegal("13800001518");
        // Each row gives the plate, the VIN and the toast expected. The VIN in the last row has 16
        // characters, so it gets the 17-digit message.
        String[][] steps = {{"", "", "请输入车牌号"}, {"B12345", "", "请输入VIN码"},
                {"B12345", "LSVAB2154K300045", "请输入正确的17位VIN码"}};
        set(a, R.id.edt_engine_num_il, "C5566");
        for (String[] step : steps) {
            set(a, R.id.edt_car_num_il, step[0]);
            set(a, R.id.edt_vin_il, step[1]);
            // Every query in the loop is a repeat tap, so each one must wait out the button's 1.5
            // s guard.
            pause();
            click(a, R.id.btn_query_il);
            assertEquals(step[2], QueryHost.toast());
        }
        set(a, R.id.edt_vin_il, "LFVAB2153L3000124");
        pause();
        click(a, R.id.btn_query_il);
        AppHost.waitFor("the VIN warning", () -> ShadowDialog.getLatestDialog() != null && QueryHost.dialogText().contains("VIN码可能有误，请核对后再查询"));
        QueryHost.clickInDialog(a.getString(R.string.confirm));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Drains every activity the application started, and each one must have no component.
        // Confirming the warning must therefore open no screen.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            assertNull("nothing was queried", i.getComponent());
    }
}
