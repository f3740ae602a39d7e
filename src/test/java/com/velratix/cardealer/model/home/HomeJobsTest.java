/*
 * Robolectric tests that start the app at its splash screen, reach the main screen against a
 * shared local test server, and check which screen each home-screen tap opens. The helpers build
 * on each other. main stores the privacy flag, optionally logs in, and follows the splash to
 * NewMainActivity. next and waitStarted read the intents the app started, skipping permission
 * requests. headlines and clickRow find and tap rows of the home list. The dialog helpers search
 * the latest dialog for its list. Server data is set up through sell and post, which send form
 * requests straight to the server's API. Results are checked against the server's counters and the
 * started intents.
 */
package com.velratix.cardealer.model.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppConfig;
import com.velratix.cardealer.application.AppFileManager;
import com.velratix.cardealer.entity.Banner;
import com.velratix.cardealer.model.home.main_new.HeadlineListAdapter;
import com.velratix.cardealer.model.home.main_new.HomeFragment;
import com.velratix.cardealer.model.home.terracecar.cardetails.CarDetailsActivity;
import com.velratix.cardealer.model.modify.main.EditCarActivity;
import com.velratix.cardealer.model.specialActivities.SpacialActivitiesActivity;
import com.velratix.cardealer.model.splash.SplashActivity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.service.LoadService.LoadService;
import com.velratix.cardealer.utils.PreferencesUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;

/** The home tab, the update, the notification prompt and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @BeforeClass
    public static void startServer() {
        // Called only for its effect before any test runs; the returned server object is discarded
        // here.
        AppHost.server();
    }

    /** Lets the click debouncer re-arm before the next test resets the looper. */
    @org.junit.After
    public void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** From the launcher to the main screen, with the terms accepted and (unless null) logged in. */
    public static NewMainActivity main(String phone) {
        // Stored before the splash is launched, so the flag is already set when the splash runs.
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "PRIVACY_ACCEPT", true);
        if (phone != null) AppHost.loggedIn(phone);
        SplashActivity splash = AppHost.launch(SplashActivity.class, null);
        // The main activity is only followed after the splash is finishing, since the splash is
        // what starts it.
        AppHost.waitFor("the splash to hand over", splash::isFinishing);
        return AppHost.follow(NewMainActivity.class);
    }

    /** The next activity the app started, past the runtime-permission prompts of the main screen. */
    public static Intent next() {
        Intent i;
        // Drains started intents until one is not a runtime-permission request, so the main
        // screen's permission prompts never reach the assertions; null means nothing else was
        // started.
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    /**
     * Polls next() until an intent appears; the one-element array lets the lambda hand its result
     * out. Each poll consumes intents, so skipped permission requests are gone afterwards.
     */
    static Intent waitStarted(String what) {
        Intent[] i = new Intent[1];
        AppHost.waitFor(what, () -> (i[0] = next()) != null);
        return i[0];
    }

    static RecyclerView headlines(NewMainActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_showList);
        // Waits for at least four items, so the headline, title, local-car and button rows the
        // tests click have been delivered.
        AppHost.waitFor("the home list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 3);
        return rv;
    }

    /** Clicks view id in the first row of the home list with this item type (nth such row). */
    static void clickRow(RecyclerView rv, int type, int nth, int id) {
        // Picks the nth row of the given type, counting from zero. nth is only decremented when
        // the type matches, because && short-circuits. With nth = 1, the first matching row brings
        // nth to 0 and is skipped, and the second matching row is clicked.
        HeadlineListAdapter ad = (HeadlineListAdapter) rv.getAdapter();
        for (int p = 0; p < ad.getData().size(); p++) {
            if (ad.getData().get(p).getItemType() == type && nth-- == 0) {
                // Scrolling and then idling lays the row out; without it,
                // findViewHolderForAdapterPosition can return null for an off-screen position.
                rv.scrollToPosition(p);
                shadowOf(Looper.getMainLooper()).idle();
                rv.findViewHolderForAdapterPosition(p).itemView.findViewById(id).performClick();
                return;
            }
        }
        // Reached when fewer than nth + 1 rows of that type exist.
        throw new AssertionError("no row of type " + type);
    }

    @Test
    public void bannersFollowTheirCodes() {
        NewMainActivity a = main("13800001101");
        ViewPager vp = a.findViewById(R.id.vp_banner);
        AppHost.waitFor("the banners", () -> vp.getAdapter() != null);
        // The pager's start page is read rather than assumed, and the later pages are set as
        // offsets from it.
        int start = vp.getCurrentItem();
        // 004: a new car's detail
        vp.performClick();
        Intent i = next();
        assertEquals(CarDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("type", 0));
        // 999: a web page by the banner's address
        vp.setCurrentItem(start + 3, false);
        vp.performClick();
        i = next();
        assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(14, i.getIntExtra("webtype", 0));
        assertTrue(i.getStringExtra("url").endsWith("page/doc/about"));
        // 998: the share activity page from ActivityApi.getShareUrl
        vp.setCurrentItem(start + 2, false);
        vp.performClick();
        // The share URL is fetched from the server first, so this waits for the start instead of
        // reading it at once.
        i = waitStarted("the share page");
        assertEquals(i.getComponent() + " " + i.getExtras(), 18, i.getIntExtra("webtype", 0));
        assertTrue(i.getStringExtra("url").endsWith("page/doc/share"));
        // Both banner taps are logged on the server: 998 once it is waited for, and 999 already
        // counted by then.
        AppHost.waitFor("the visits logged", () -> AppHost.server().counted("banner:998") == 1);
        assertEquals(1, AppHost.server().counted("banner:999"));
        // banners delivered again: the pager shows, and a tap opens, the new list
        List<Banner> again = new com.google.gson.Gson().fromJson("[{\"code\":\"999\",\"fid\":\"http://h/new\",\"pic\":\"\"}]",
                new com.google.gson.reflect.TypeToken<List<Banner>>() { }.getType());
        ((HomeFragment) a.getSupportFragmentManager().findFragmentByTag("0")).setBannerList(again);
        // The adapter reports 1000 pages even for the single new banner.
        assertEquals(1000, vp.getAdapter().getCount());
        vp.performClick();
        assertEquals("http://h/new", next().getStringExtra("url"));
    }

    @Test
    public void headlineOpensTheActivityPageAndLogsTheVisit() {
        NewMainActivity a = main("13800001102");
        RecyclerView rv = headlines(a);
        // Counts on the shared server build up across tests, so the expectation is relative to the
        // value read here.
        int before = AppHost.server().counted("activity:2");
        // nth = 1 selects the second headline row.
        clickRow(rv, HeadlineListAdapter.ITEM_TYPE_HEADLINE, 1, R.id.cl_headline);
        WebViewActivity web = AppHost.follow(WebViewActivity.class);
        assertEquals("分享", ((TextView) web.findViewById(R.id.actionbar_confirm)).getText().toString());
        assertTrue(web.getIntent().getStringExtra("url").endsWith("doc/act2"));
        // The visit is logged after the page opens, so the count is polled instead of asserted at
        // once.
        AppHost.waitFor("the visit logged", () -> AppHost.server().counted("activity:2") == before + 1);
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp") // three rows with their pictures
    public void specialActivitiesListOpensOne() {
        NewMainActivity a = main("13800001103");
        // The first title row's "more" opens the activities list.
        clickRow(headlines(a), HeadlineListAdapter.ITEM_TYPE_TITLE, 0, R.id.tv_more);
        SpacialActivitiesActivity list = AppHost.follow(SpacialActivitiesActivity.class);
        AppHost.waitFor("the activities", () -> AppHost.visibleTexts(list).contains("充值有礼"));
        assertTrue(AppHost.visibleTexts(list).containsAll(java.util.Arrays.asList("车商头条", "新用户福利", "车商早报")));
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Position 2 is the third row; the tall screen qualifier above keeps it laid out, so its
        // view holder is not null.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent i = next();
        assertEquals(17, i.getIntExtra("webtype", 0));
        // The third activity passes "3" as url2 together with web type 17.
        assertEquals("3", i.getStringExtra("url2"));
    }

    /** Another dealer puts a car on sale in this city through the server's API. */
    public static void sell(String token, int province, int city, String price) throws Exception {
        // A unique gid from System.nanoTime creates a new car. The regex, with (?s) so .* spans
        // line breaks, reduces the whole response to the digits after "carId":. If the response
        // has no such field, the text comes back unchanged.
        String id = post("Task.Create2_2", "token", token, "gid", "g" + System.nanoTime()).replaceAll("(?s).*\"carId\":(\\d+).*", "$1");
        // reg_date is in epoch seconds, three years of 365 days back: 3 * 365 * 86400 = 94,608,000
        // seconds before now.
        post("Task.nowRelease", "token", token, "car_id", id, "provinceid", "" + province, "cityid", "" + city,
                "show_price", price, "mileage", "3", "reg_date", "" + (System.currentTimeMillis() / 1000 - 3 * 365 * 86400L));
    }

    public static String post(String path, String... kv) throws Exception {
        StringBuilder b = new StringBuilder();
        // Builds the form body from key/value pairs, encoding only the values. For example,
        // ("a","1","b","x y") gives a=1&b=x+y. An odd number of arguments throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(java.net.URLEncoder.encode(kv[i + 1], "UTF-8"));
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppHost.server().url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(b.toString().getBytes("UTF-8"));
        // The \A delimiter makes the whole body a single token, so next() returns it all. An empty
        // body makes next() throw NoSuchElementException.
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.next();
        }
    }

    @Test
    public void localCarsCityCarMoreAndAddCar() throws Exception {
        // A second account posts the cars, so they show up as other dealers' cars in the logged-in
        // user's home list.
        String peer = AppHost.loggedIn("13800001114").getToken();
        sell(peer, 440000, 440100, "12.5");
        sell(peer, 440000, 440300, "8.8");
        NewMainActivity a = main("13800001104");
        RecyclerView rv = headlines(a);
        // The home list opens on 广州市, whose city id 440100 matches the 12.5 car only; the 8.8 car
        // is in 440300.
        assertTrue(AppHost.visibleTexts(a).contains("广州市"));
        assertTrue(AppHost.visibleTexts(a).toString().contains("12.5") && !AppHost.visibleTexts(a).toString().contains("8.8"));
        clickRow(rv, HeadlineListAdapter.ITEM_TYPE_LOCAL_CAR, 0, R.id.cl_localCar);
        Intent i = next();
        assertEquals(CarDetailsActivity.class.getName(), i.getComponent().getClassName());
        // A local car opens the detail screen with type 3, not the type 1 a banner uses.
        assertEquals(3, i.getIntExtra("type", 0));
        clickRow(rv, HeadlineListAdapter.ITEM_TYPE_BUTTON, 0, R.id.btn);
        assertTrue(AppHost.visibleTexts(a).contains("发布车源"));
        // The button row is expected to show 发布车源 and start EditCarActivity.
        assertEquals(EditCarActivity.class.getName(), waitStarted("add car").getComponent().getClassName());
        // the city: the title-bar picker, first city of the first province it lists
        a.findViewById(R.id.tv_locatioin).performClick();
        // Row 0 of the area dialog is clicked, then row 1 once the list has grown past one row;
        // the assertion fixes that this lands on 深圳市.
        AppHost.waitFor("the area list", () -> listRows() > 0);
        clickListRow(0);
        AppHost.waitFor("the cities", () -> listRows() > 1);
        clickListRow(1);
        assertEquals("深圳市", ((TextView) a.findViewById(R.id.tv_locatioin)).getText().toString());
        // After the city changes, the list reloads and must now contain the 8.8 car posted for
        // 440300.
        AppHost.waitFor("the list of 深圳市", () -> AppHost.visibleTexts(a).contains("深圳市") && AppHost.visibleTexts(a).toString().contains("8.8"));
        // "more" goes to the car-source tab
        clickRow(rv, HeadlineListAdapter.ITEM_TYPE_TITLE, 1, R.id.tv_more);
        // The second title row's "more" switches to the fragment tagged "2"; both checks are
        // needed because the fragment may exist but be hidden.
        AppHost.waitFor("the car-source tab", () -> a.getSupportFragmentManager().findFragmentByTag("2") != null
                && a.getSupportFragmentManager().findFragmentByTag("2").isVisible());
    }

    static RecyclerView dialogList() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns the first RecyclerView in the latest dialog's view tree, or null when no dialog
        // has been shown.
        return d == null ? null : find(d.getWindow().getDecorView());
    }

    /**
     * Depth-first, in child order; the first RecyclerView found wins, and null comes back if the
     * tree has none.
     */
    static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    static int listRows() {
        RecyclerView r = dialogList();
        // Zero covers three cases: no dialog, no list in it, or no adapter yet. Callers use this
        // as a wait condition.
        return r == null || r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    static String rowText(int p) {
        // Idles first so the row is laid out; the result joins every TextView's text in tree order
        // with no separators.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder h = dialogList().findViewHolderForAdapterPosition(p);
        StringBuilder b = new StringBuilder();
        texts(h.itemView, b);
        return b.toString();
    }

    static void texts(View v, StringBuilder b) {
        if (v instanceof TextView) b.append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }

    static void clickListRow(int p) {
        // Idles before the click so the holder exists, and after it so work posted by the click
        // runs before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
        dialogList().findViewHolderForAdapterPosition(p).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog dialog(NewMainActivity a, String tag) {
        androidx.fragment.app.Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        // Null when no fragment has the tag. A fragment under that tag that is not a
        // DialogFragment throws ClassCastException.
        return f == null ? null : ((androidx.fragment.app.DialogFragment) f).getDialog();
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        byte[] apk = "PK\3\4 cardealer 9.9.9".getBytes("UTF-8");
        // The server offers version 9.9.9 with these bytes, so the main screen sees a newer
        // version and shows its update dialog.
        AppHost.server().release("9.9.9", apk);
        try {
            NewMainActivity a = main("13800001151");
            AppHost.waitFor("the update dialog", () -> dialog(a, "UpdateDialog") != null);
            Dialog d = dialog(a, "UpdateDialog");
            assertEquals("发现新版本 9.9.9，请更新", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
            d.findViewById(R.id.btn_update).performClick();
            // Installing first asks for the unknown-sources permission. The test grants it and
            // returns RESULT_OK, after which the installer intent follows.
            Intent allow = waitStarted("the install permission");
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.getAction());
            shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(true);
            shadowOf(a).receiveResult(allow, Activity.RESULT_OK, null);
            Intent install = waitStarted("the installer");
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.velratix.cardealer.FileProvider", install.getData().getAuthority());
            // The download is checked byte for byte in the download directory under the name
            // cardealer-9.9.9.
            assertTrue(java.util.Arrays.equals(apk, Files.readAllBytes(new File(AppFileManager.getDownFileDir(), "cardealer-9.9.9").toPath())));
            AppHost.waitFor("the progress dialog to close", () -> dialog(a, "loadingDialog") == null);
        } finally {
            // In finally, so later tests see the app's own version again even when an assertion
            // above fails.
            AppHost.server().release(AppConfig.dversion, new byte[0]);
        }
    }

    @Test
    public void notificationPromptOpensSettingsOrStaysAway() {
        Application app = RuntimeEnvironment.getApplication();
        // With notifications off, the main screen shows its prompt.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        NewMainActivity a = main("13800001131");
        AppHost.waitFor("the prompt", () -> dialog(a, "NotificationTipsDialog") != null);
        dialog(a, "NotificationTipsDialog").findViewById(R.id.btn_open).performClick();
        Intent settings = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // asked again on the next start, until "不再提示"
        NewMainActivity again = main(null);
        AppHost.waitFor("the prompt again", () -> dialog(again, "NotificationTipsDialog") != null);
        dialog(again, "NotificationTipsDialog").findViewById(R.id.tv_noMore).performClick();
        NewMainActivity third = main(null);
        // One simulated second gives a prompt time to appear before its absence is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(third.getSupportFragmentManager().findFragmentByTag("NotificationTipsDialog"));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() throws Exception {
        NewMainActivity a = main("13800001141");
        // Another activity is open, so the test can check that leaving finishes it too.
        Activity other = AppHost.launch(SpacialActivitiesActivity.class, SpacialActivitiesActivity.getCallingIntent(a));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only shows the toast.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        // Real time passes just beyond two seconds, so the next press counts as a first press
        // again and does not finish.
        Thread.sleep(2100);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(a.isFinishing());
        // This press comes within two seconds of the previous one, so the app finishes all its
        // activities and stops LoadService.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
        assertTrue(other.isFinishing());
        assertEquals(LoadService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}
