/*
 * Robolectric tests of sharing a platform used car and of adding sub-dealers, using the same
 * instrumented WeChat SDK class and shadows as PersonalJobsTest. Before each test, clicks are
 * armed and the captured WeChat requests are cleared. shareFrom opens a car's detail screen
 * through Navigation and opens its share popup, whose buttons popup(id) finds. The picture test
 * follows into the share screens and checks the clipboard and the chooser intent; the link test
 * checks the two captured WeChat requests. dealerForm and inTianhe fill in the sub-dealer form
 * step by step, calling idle between steps so sheets, dialogs and results settle.
 */
package com.velratix.cardealer.model.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;
import android.widget.PopupWindow;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.StrictInetAddressUtils;
import com.velratix.cardealer.entity.PlatformNewCar;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.model.home.terracecar.cardetails.CarDetailsActivity;
import com.velratix.cardealer.model.outsideSource.platform.IPlatformCarSourceContract;
import androidx.recyclerview.widget.RecyclerView;
import com.velratix.cardealer.entity.SharePictureBean;
import com.velratix.cardealer.model.carselling.shareimg.NewSharePictureActivity;
import com.velratix.cardealer.model.carselling.shareimg.SharePictureActivity;
import com.velratix.cardealer.modelLayer.TaskLayer;
import com.velratix.cardealer.application.AppFileManager;
import com.velratix.cardealer.utils.WeChatApp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlato.common.widget.lodding.LoadingDialog;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.model.addcar.AddCarActivity;
import com.velratix.cardealer.model.carmanager.CarManagerActivity;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area.AreaChooseActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.time.Duration;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sharing a car's pictures or its link card; sub-dealer accounts. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk.openapi.WXAPIFactory",
        shadows = {StrictInetAddressUtils.class, WeChatApp.class})
public class ShareJobsTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Before
    public void armClicks() throws Exception {
        AppHost.armClicks();
        // Cleared before each test so request indices start at 0 every time.
        WeChatApp.REQUESTS.clear();
    }

    /** A platform used car's detail screen with its share popup open. */
    static CarDetailsActivity shareFrom(PlatformNewCar car) {
        // Opens the detail screen through the app's navigator rather than by tapping a list row.
        Navigation.getInstance(RuntimeEnvironment.getApplication()).toCarDetail(car.getId(), 2);
        AppHost.waitFor("the tap", () -> true);
        CarDetailsActivity d = AppHost.follow(CarDetailsActivity.class);
        // The car's model name on screen shows that its details have loaded, so the share button
        // can be used.
        AppHost.waitFor("the car", () -> AppHost.visibleTexts(d).contains(car.getModel()));
        d.findViewById(R.id.action_bar_share).performClick();
        AppHost.waitFor("the tap", () -> true);
        return d;
    }

    static View popup(int id) {
        // Reads from the most recently shown popup window, so it must be called after the share
        // popup has opened.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w.getContentView().findViewById(id);
    }

    @Test
    public void sharePicturesToTheSystemSheet() {
        // Takes the second car (index 1) from the first page of up to 10 used cars, so that page
        // must hold at least two cars.
        PlatformNewCar car = AppHost.await(new TaskLayer().getOldCarSource(new IPlatformCarSourceContract.Filter(), 10, 1)).getCarList().get(1);
        CarDetailsActivity d = shareFrom(car);
        popup(R.id.btn_share_img_ps).performClick();
        // peekNextStartedActivity leaves the intent queued, so follow can still take it.
        AppHost.waitFor("the share text", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        SharePictureActivity share = AppHost.follow(SharePictureActivity.class);
        TextView title = share.findViewById(R.id.actionbar_title);
        // The title reads 已选择3张图片 once the three pictures are in, and the share directory must
        // then hold exactly three files.
        AppHost.waitFor("three pictures downloaded", () -> "已选择3张图片".contentEquals(title.getText()));
        assertEquals(3, AppFileManager.getSharePictureDir().list().length);
        RecyclerView grid = share.findViewById(R.id.recv_share_priture);
        AppHost.waitFor("the pictures in the grid", () -> ((ImageView) grid.getChildAt(0).findViewById(R.id.iv_share_priture)).getDrawable() != null);
        share.findViewById(R.id.actionbar_confirm).performClick();
        // Confirming opens a dialog whose 复制 button puts text on the clipboard and starts the
        // chooser checked below.
        PersonalJobsTest.tapInDialog("复制");
        ClipboardManager cm = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(String.valueOf(cm.getText()), cm.getText().length() > 0);
        Intent chooser = PersonalJobsTest.next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND_MULTIPLE intent that carries one stream per picture,
        // three in all.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(3, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // Two empty beans are enough to check that the picker screen lists one row per bean.
        Navigation.getInstance(share).toShareImageAct(new ArrayList<>(Arrays.asList(new SharePictureBean(), new SharePictureBean())));
        NewSharePictureActivity pick = AppHost.follow(NewSharePictureActivity.class);
        AppHost.waitFor("the two pictures", () -> ((RecyclerView) pick.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 2);
    }

    /** WeChat is absent here: {@link WeChatApp} takes the request the app hands to the served SDK. */
    @Test
    public void shareLinkCardToFriendAndMoments() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Registers a package named com.tencent.mm with the package manager before the share
        // buttons are tapped.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        List<PlatformNewCar> cars = AppHost.await(new TaskLayer().getOldCarSource(new IPlatformCarSourceContract.Filter(), 10, 1)).getCarList();
        shareFrom(cars.get(0));
        popup(R.id.btn_share_wechat_ps).performClick();
        // Each button adds one request, and waiting for counts 1 then 2 fixes their order: index 0
        // is the friend share and index 1 the moments share.
        AppHost.waitFor("the friend share", () -> WeChatApp.REQUESTS.size() == 1);
        popup(R.id.btn_share_friend_ps).performClick();
        AppHost.waitFor("the moments share", () -> WeChatApp.REQUESTS.size() == 2);
        SendMessageToWX.Req friend = (SendMessageToWX.Req) WeChatApp.REQUESTS.get(0);
        SendMessageToWX.Req moments = (SendMessageToWX.Req) WeChatApp.REQUESTS.get(1);
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertEquals(cars.get(0).getModel(), friend.message.title);
        // The card's description must start with the 【售价】 label, and its thumbnail must be
        // non-empty and pass checkArgs.
        assertTrue(friend.message.description, friend.message.description.startsWith("【售价】"));
        assertTrue(((WXWebpageObject) friend.message.mediaObject).webpageUrl.length() > 0);
        assertTrue(friend.message.thumbData.length > 0 && friend.checkArgs());
    }

    @Test
    public void addSubDealer() {
        // 1360000170 has only ten digits, which is why the second confirm is refused as a bad
        // phone number.
        AddCarActivity add = dealerForm("13600001705", "城东二手车", "天河路1号", "王五", "1360000170");
        add.findViewById(R.id.actionbar_confirm).performClick();
        // The first confirm fails because the area has not been picked yet.
        assertEquals("请完善车商信息", ShadowToast.getTextOfLatestToast());
        idle();
        inTianhe(add);
        add.findViewById(R.id.actionbar_confirm).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) add.findViewById(R.id.username)).setText("13600001755");
        add.findViewById(R.id.actionbar_confirm).performClick();
        AppHost.waitFor("the dealer saved", add::isFinishing);
        // A new manager list, launched with the same type 1 extra, must show the new company.
        CarManagerActivity again = AppHost.launch(CarManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarManagerActivity.class).putExtra("type", 1));
        AppHost.waitFor("the new dealer", () -> AppHost.visibleTexts(again).contains("城东二手车"));
    }

    /** A sub-dealer whose phone is already registered is refused, and the loading dialog goes away. */
    @Test
    public void takenPhoneClosesTheLoadingDialog() {
        // The sub-dealer phone is the login's own phone, already registered, so the server refuses
        // it.
        AddCarActivity add = dealerForm("13600001709", "城西二手车", "中山路2号", "赵六", "13600001709");
        inTianhe(add);
        add.findViewById(R.id.actionbar_confirm).performClick();
        AppHost.waitFor("the refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertFalse(add.isFinishing());
        // After the refusal the form stays open and no LoadingDialog may still be showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof LoadingDialog && d.isShowing());
    }

    /** Logged in as the dealer, 车商管理 → add: the sub-dealer form of a used-car dealer, filled in without its area. */
    static AddCarActivity dealerForm(String login, String company, String address, String name, String phone) {
        AppHost.loggedIn(login);
        CarManagerActivity list = AppHost.launch(CarManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarManagerActivity.class).putExtra("type", 1));
        AppHost.waitFor("the list", () -> AppHost.visibleTexts(list).contains("车商管理"));
        list.findViewById(R.id.add_store).performClick();
        AppHost.waitFor("the tap", () -> true);
        AddCarActivity add = AppHost.follow(AddCarActivity.class);
        add.findViewById(R.id.old_car_type_lly).performClick();
        // Sheet row 1 picks the dealer type and row 0 the state. Each pick is followed by idle so
        // the sheet closes before the next tap.
        PersonalJobsTest.pickInSheet(1);
        idle();
        add.findViewById(R.id.istate_lly).performClick();
        PersonalJobsTest.pickInSheet(0);
        idle();
        ((EditText) add.findViewById(R.id.company_name)).setText(company);
        ((EditText) add.findViewById(R.id.address)).setText(address);
        ((EditText) add.findViewById(R.id._name)).setText(name);
        ((EditText) add.findViewById(R.id.username)).setText(phone);
        ((EditText) add.findViewById(R.id.userpass)).setText("abc123");
        return add;
    }

    /** Picks 广东省 广州市 天河区 as the form's area. */
    static void inTianhe(AddCarActivity add) {
        add.findViewById(R.id.city_lly).performClick();
        idle();
        AreaChooseActivity area = AppHost.follow(AreaChooseActivity.class);
        // The province is picked from the activity's own list; cities and districts then appear in
        // the third_rly list of a dialog.
        pick(area.findViewById(R.id.first_rly), "广东省");
        for (String name : new String[]{"广州市", "天河区"}) {
            // Each level's list fills in only after the previous pick, so the wait needs the
            // latest dialog showing with the name present.
            AppHost.waitFor(name, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && indexOf(ShadowDialog.getLatestDialog().findViewById(R.id.third_rly), name) >= 0);
            pick(ShadowDialog.getLatestDialog().findViewById(R.id.third_rly), name);
        }
        idle();
        // 確定 confirms the area, and returnResult passes the area screen's result back to the form;
        // idle then lets the form update.
        PersonalJobsTest.tap(area.getWindow().getDecorView(), "确定");
        AppHost.returnResult(add, area);
        idle();
    }

    static void idle() {
        // Advances the main looper clock by two seconds, running any delayed main-thread tasks
        // that fall due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static int indexOf(RecyclerView rv, String name) {
        // A missing list or adapter counts as empty, so waitFor can poll before the list exists.
        // The adapter must be a BaseQuickAdapter holding LocationBean items, or the casts throw.
        List<?> items = rv == null || rv.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) if (name.equals(((LocationBean) items.get(i)).getName())) return i;
        return -1;
    }

    static void pick(RecyclerView rv, String name) {
        AppHost.waitFor(name, () -> indexOf(rv, name) >= 0);
        int i = indexOf(rv, name);
        // Scrolling, then measuring and laying out at 1080x1920, gives the row a bound view
        // holder; without the layout, findViewHolderForAdapterPosition can return null.
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        idle();
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
    }
}
