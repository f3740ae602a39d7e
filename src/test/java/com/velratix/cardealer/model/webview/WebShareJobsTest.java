/*
 * Tests sharing a web page from WebViewActivity through its share dialog, under Robolectric with
 * the WeChat SDK factory replaced by the WeChatApp shadow. Every request the app sends to WeChat
 * lands in the static WeChatApp.REQUESTS list, which the tests clear first and then inspect, and
 * saved images are found in the public pictures directory. Other tests switch the server's share
 * activity off and on and check that the floating invite icon, the banners and the personal share
 * entry follow it. The @After hook turns the activity back on so the next test starts with it
 * running.
 */
package com.velratix.cardealer.model.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.StrictInetAddressUtils;
import com.velratix.cardealer.entity.ActivityShowEntity;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.model.fasthistory.NewFastHistoryActivity;
import com.velratix.cardealer.model.fastvalue.FastvalueModel;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.personal.share_activity.EventEndActivity;
import com.velratix.cardealer.model.querytools.QueryHost;
import com.velratix.cardealer.utils.WeChatApp;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Sharing a web report to WeChat or saving it as an image; the invite/share activity. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk.openapi.WXAPIFactory",
        shadows = {StrictInetAddressUtils.class, WeChatApp.class})
public class WebShareJobsTest {

    @BeforeClass
    public static void startServer() {
        // The server is shared by all tests in the class, so each test uses its own phone number.
        AppHost.server();
    }

    @After
    public void settle() {
        idle();
        // Two tests switch the share activity off. Turning it back on here keeps the next test
        // from starting with it off, even when a test fails midway.
        AppHost.server().shareActivity(true);
    }

    static void idle() {
        // Moves the looper one second ahead so posted work and click delays finish before the next
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void wechatInstalled() {
        // Robolectric's package manager starts without WeChat. Installing a package under this
        // name makes the app find WeChat present, and it stays installed until Robolectric resets
        // for the next test.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** Taps 分享 on the page and then the dialog's item {@code row} (R.id.rl_share1..3). */
    static Dialog share(WebViewActivity page, int row) {
        AppHost.armClicks();
        page.findViewById(R.id.actionbar_confirm).performClick();
        // The latest dialog must be showing before it is used, since an older one could still be
        // the latest.
        AppHost.waitFor("the share dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // One second passes before an item is tapped, so the tap on 分享 and the tap on the item are
        // not too close together.
        idle();
        // A row of 0 only opens the dialog without choosing an item.
        if (row != 0) d.findViewById(row).performClick();
        return d;
    }

    @Test
    public void reportSharedAsLinkAsImageAndSaved() {
        wechatInstalled();
        // The list is static and outlives each test, so it is cleared before counting requests.
        WeChatApp.REQUESTS.clear();
        NewMainActivity main = QueryHost.main("13800001731");
        boolean[] done = new boolean[1];
        String model = "奥迪A4L 2020款 40 TFSI 时尚动感型";
        // The callback stores only its ok flag, so a failed valuation leaves done false and the
        // wait below times out.
        new FastvalueModel().fastCheck(UserInfo.getAccount(), model, "70101", "3", "2021-05", "440100", (c, ok, e, d) -> done[0] = ok);
        AppHost.waitFor("the valuation", () -> done[0]);
        main.findViewById(R.id.valution).performClick();
        idle();
        main.findViewById(R.id.tv_checkList).performClick();
        NewFastHistoryActivity history = QueryHost.next(NewFastHistoryActivity.class);
        AppHost.waitFor("the valuation in the history", () -> AppHost.visibleTexts(history).contains("查看报告"));
        QueryHost.tap(history, "查看报告");
        WebViewActivity page = QueryHost.next(WebViewActivity.class);
        WebView web = page.findViewById(R.id.webView_histroyImgCheck);
        String url = page.getIntent().getStringExtra("url");
        // The page-finished callback is called directly, so the activity treats the report as
        // loaded.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // Robolectric's WebView never takes its frame (its setFrame is a no-op): give it the one Android would.
        org.robolectric.util.ReflectionHelpers.setField(web, "mRight", 320);
        org.robolectric.util.ReflectionHelpers.setField(web, "mBottom", 416);

        // Each share is waited for by the request count: the first gives 1 and the second gives 2.
        share(page, R.id.rl_share1);
        AppHost.waitFor("the link card", () -> WeChatApp.REQUESTS.size() == 1);
        // The dialog's item texts, joined by bars, must list the three report choices in this
        // order.
        assertTrue(QueryHost.dialogText().contains("|分享网页到微信|分享成图片|保存图片|"));
        share(page, R.id.rl_share2);
        AppHost.waitFor("the page image", () -> WeChatApp.REQUESTS.size() == 2);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        share(page, R.id.rl_share3);
        // The pictures directory must hold exactly one file, the saved report, which the final
        // toast names.
        AppHost.waitFor("the saved image", () -> pictures.list() != null && pictures.list().length == 1);
        SendMessageToWX.Req card = (SendMessageToWX.Req) WeChatApp.REQUESTS.get(0);
        SendMessageToWX.Req image = (SendMessageToWX.Req) WeChatApp.REQUESTS.get(1);
        assertEquals(model, card.message.title);
        assertTrue(card.message.description.startsWith("估值"));
        assertEquals(url, ((WXWebpageObject) card.message.mediaObject).webpageUrl);
        // The image request points to a file on disk that is not empty.
        assertTrue(new File(((WXImageObject) image.message.mediaObject).imagePath).length() > 0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, image.scene);
        assertTrue(card.checkArgs() && image.checkArgs());
        assertEquals("图片已保存到:" + new File(pictures, pictures.list()[0]), QueryHost.toast());
    }

    @Test
    public void inviteFromTheFloatingIconThenTheEndedActivitySavesTheQrCode() throws Exception {
        NewMainActivity main = QueryHost.main("13800001741");
        View guguge = main.findViewById(R.id.iv_guguge);
        AppHost.waitFor("the floating icon", guguge::isShown);
        guguge.performClick();
        WebViewActivity invite = QueryHost.next(WebViewActivity.class);
        // The floating icon opens the share page with webtype 18 and the server's page/doc/share
        // address.
        assertEquals(18, invite.getIntent().getIntExtra("webtype", 0));
        assertEquals(AppHost.server().url() + "page/doc/share", invite.getIntent().getStringExtra("url"));
        String token = UserInfo.getAccount().getToken();
        // Calls the page's applyShare bridge method as the page's script would.
        WebViewJobsTest.call(invite, "applyShare");
        // The application is confirmed on the server by isapply becoming 1 in getShareUrl's
        // answer.
        AppHost.waitFor("the application", () -> shareUrl(token).contains("\"isapply\":1"));

        AppHost.server().shareActivity(false);
        main.findViewById(R.id.personal).performClick();
        idle();
        // Once the server reports the activity off, the icon hides after the personal tab is
        // opened.
        AppHost.waitFor("the icon gone", () -> !guguge.isShown());
        main.findViewById(R.id.tv_share).performClick();
        EventEndActivity end = QueryHost.next(EventEndActivity.class);
        assertTrue(AppHost.visibleTexts(end).contains("分享海报"));
        // The file name is fixed, so the toast can be compared with the full path.
        File qr = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "customer_service_qr.jpg");
        end.findViewById(R.id.btn_click).performClick();
        AppHost.waitFor("the QR code saved", () -> ("图片已保存到:" + qr).equals(QueryHost.toast()));
        // The saved file must decode as an image with a width.
        assertTrue(android.graphics.BitmapFactory.decodeFile(qr.getPath()).getWidth() > 0);
    }

    static String shareUrl(String token) {
        try {
            // A checked exception is wrapped in an AssertionError, so this helper can be used
            // inside a waitFor condition.
            return com.velratix.cardealer.model.home.HomeJobsTest.post("ActivityApi.getShareUrl", "token", token);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Rules of sharing a report: no page image before the page has loaded; nothing is sent while WeChat is missing. */
    @Test
    public void linkCardOnlyBeforeLoadingAndNothingSentWithoutWeChat() {
        WeChatApp.REQUESTS.clear();
        ActivityShowEntity.ActEntity act = new ActivityShowEntity.ActEntity();
        act.setTitle("五一购车节");
        act.setMark("到店有礼");
        act.setUrl(AppHost.server().url() + "page/doc/act1");
        act.setImg_url(AppHost.server().url() + "img/act1.png");
        // The page is opened from a bare activity with type 17 and the activity entity, so the
        // share dialog offers the WeChat friend and moments items.
        WebViewActivity.goIntoAct(org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get(), 17, act.getUrl(), "1", act);
        WebViewActivity page = AppHost.follow(WebViewActivity.class);
        Dialog d = share(page, R.id.rl_share1);
        assertTrue(QueryHost.dialogText().contains("|微信好友|微信朋友圈|"));
        // WeChat is not installed yet, so the first item only shows this toast.
        AppHost.waitFor("the toast", () -> "您的设备没有安装微信，请安装后再重试！".equals(QueryHost.toast()));
        // The dialog stays open and no request is sent.
        assertTrue(d.isShowing() && WeChatApp.REQUESTS.isEmpty());

        wechatInstalled();
        idle();
        // The same dialog is reused once WeChat is installed, and the second item shares to
        // moments.
        d.findViewById(R.id.rl_share2).performClick();
        AppHost.waitFor("the moments share", () -> WeChatApp.REQUESTS.size() == 1);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WeChatApp.REQUESTS.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("五一购车节", req.message.title);
        assertEquals("到店有礼", req.message.description);
        assertEquals(act.getUrl(), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // The request carries a thumbnail, and checkArgs on the request must pass.
        assertTrue(req.message.thumbData.length > 0 && req.checkArgs());
        // The dialog closes once the share has been sent.
        AppHost.waitFor("the dialog closed", () -> !d.isShowing());
    }

    /** Rules of the invite activity: the icon with its bubble on the home and valuation tabs only, and only while the activity runs. */
    @Test
    public void floatingIconFollowsTheTabAndTheActivity() {
        NewMainActivity main = QueryHost.main("13800001742");
        View guguge = main.findViewById(R.id.iv_guguge);
        AppHost.waitFor("the floating icon", guguge::isShown);
        // The bubble is the application's latest popup window, and it must be showing.
        AppHost.waitFor("its bubble", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        main.findViewById(R.id.valution).performClick();
        idle();
        assertTrue(guguge.isShown());
        main.findViewById(R.id.carSource).performClick();
        // Switching to the car source tab hides the icon.
        AppHost.waitFor("the icon gone", () -> !guguge.isShown());

        AppHost.server().shareActivity(false);
        main.findViewById(R.id.home).performClick();
        idle();
        // With the activity off on the server, the home tab no longer shows the icon.
        assertTrue(!guguge.isShown());
        androidx.viewpager.widget.ViewPager banners = main.findViewById(R.id.vp_banner);
        AppHost.waitFor("the banners", () -> banners.getAdapter() != null);
        int at = banners.getCurrentItem();
        // Moves to index 2 of the current group of four; for example, from item 9 this gives 9 - 1
        // + 2 = 10.
        banners.setCurrentItem(at - at % 4 + 2, false); // the stand-in's banners: 004, 005, 998, 999
        banners.performClick();
        // With the activity off, this banner opens the ended-activity screen.
        QueryHost.next(EventEndActivity.class);
        AppHost.server().shareActivity(true);
        main.findViewById(R.id.valution).performClick();
        // Turning the activity back on brings the icon back on the valuation tab.
        AppHost.waitFor("the icon back", guguge::isShown);
    }
}
