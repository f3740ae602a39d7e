/*
 * Drives the real start flow under Robolectric against BackendServer, which AppHost starts once
 * and points the app at. Activities are not chained automatically. Each step uses AppHost.follow
 * to launch the activity the previous one asked for, AppHost.returnResult to deliver results, and
 * AppHost.waitFor to run the main looper until background calls land. The first test reuses app
 * state across two launches, so its order matters: the guest run must finish before the saved
 * account is written.
 */
package com.velratix.cardealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.model.home.HomeJobsTest;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.login.old.LoginRegisterMixActivity;
import com.velratix.cardealer.model.privacy.PrivacyActivity;
import com.velratix.cardealer.model.privacy.TxtActivity;
import com.velratix.cardealer.model.splash.SplashActivity;
import com.velratix.cardealer.utils.DbUtils;
import com.velratix.cardealer.utils.PreferencesUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: launcher, privacy terms on the first run, main screen of a guest (its car source tab);
 * the saved account on the next, logged out once the server no longer knows its token.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void firstLaunchAcceptsTermsThenNextLaunchRestoresSavedAccount() throws Exception {
        // A separate user lists a car with the same province and city codes that AppHost's sign-up
        // uses, then logs out. The splash then starts as a guest with something in the car source
        // list.
        HomeJobsTest.sell(AppHost.loggedIn("13900000001").getToken(), 440000, 440100, "12.5");
        UserInfo.loginOut();
        SplashActivity splash = AppHost.launch(SplashActivity.class, null);
        PrivacyActivity privacy = AppHost.follow(PrivacyActivity.class);
        TextView content = privacy.findViewById(R.id.tv_content);
        // The terms text carries exactly two clickable spans; the second one opens the privacy
        // policy page checked below.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        TxtActivity policy = AppHost.follow(TxtActivity.class);
        assertTrue(((TextView) policy.findViewById(R.id.tv_txt)).getText().length() > 0);
        assertTrue(AppHost.visibleTexts(policy).contains("隐私政策"));
        privacy.findViewById(R.id.tv_accept).performClick();
        // The splash moves on only once it receives the privacy screen's result, which the host
        // must hand over.
        AppHost.returnResult(splash, privacy);
        AppHost.waitFor("the splash to hand over", splash::isFinishing);
        NewMainActivity main = AppHost.follow(NewMainActivity.class);
        assertTrue(AppHost.visibleTexts(main).containsAll(java.util.Arrays.asList("首页", "估值", "车源", "我的")));
        // The test later waits until this moment has passed. Work the app sends some seconds after
        // the main screen appears has then run before the started intents are checked for a login
        // screen.
        long loginLogSent = System.currentTimeMillis() + 5500;
        main.findViewById(R.id.carSource).performClick();
        // The car source tab's fragment is tagged 2. It counts as ready once both of its child
        // fragments exist; the first child holds the list read next.
        AppHost.waitFor("the car source tab", () -> main.getSupportFragmentManager().findFragmentByTag("2") != null
                && main.getSupportFragmentManager().findFragmentByTag("2").getChildFragmentManager().getFragments().size() == 2);
        Fragment peers = main.getSupportFragmentManager().findFragmentByTag("2").getChildFragmentManager().getFragments().get(0);
        RecyclerView cars = peers.getView().findViewById(R.id.rv_list);
        AppHost.waitFor("the guest's cars", () -> !((BaseQuickAdapter<?, ?>) cars.getAdapter()).getData().isEmpty());
        AppHost.waitFor("the login log", () -> System.currentTimeMillis() > loginLogSent);
        // Drains every intent started so far; an intent without a component is compared as an
        // empty name.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(LoginRegisterMixActivity.class.getName(), i.getComponent() == null ? "" : i.getComponent().getClassName());
        }
        assertFalse(main.isFinishing());

        // Written straight into the database with a current login date, bypassing the server, so
        // the server never issued token t7.
        Account saved = new Account();
        saved.setUserid(7);
        saved.setToken("t7");
        saved.set_name("张三");
        saved.setLoginDate(System.currentTimeMillis());
        saved.saveOrUpdata();

        SplashActivity again = AppHost.launch(SplashActivity.class, null);
        AppHost.waitFor("the splash to hand over", again::isFinishing);
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t7", UserInfo.getAccount().getToken());
        assertEquals("张三", UserInfo.getAccount().get_name());

        // The stand-in never issued t7: the main screen's first call is refused, the app logs out.
        AppHost.launch(NewMainActivity.class, next);
        // Log-out is seen through UserInfo first; the login screen and the emptied Account table
        // are checked after it.
        AppHost.waitFor("the log-out", () -> !UserInfo.isLogin());
        AppHost.follow(LoginRegisterMixActivity.class);
        assertTrue(DbUtils.getDaoSession().getAccountDao().loadAll().isEmpty());
    }

    /** Recreated on the car source tab (as on a rotation), the main screen shows that tab, and a tab never opened still opens. */
    @Test
    public void mainScreenRecreatedKeepsItsTab() {
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "PRIVACY_ACCEPT", true);
        AppHost.loggedIn("13900000021");
        // This test builds the activity itself rather than through AppHost.launch, so it has to
        // re-arm ButterKnife clicks.
        AppHost.armClicks();
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class,
                NewMainActivity.getCallingIntent(RuntimeEnvironment.getApplication())).setup();
        controller.get().findViewById(R.id.carSource).performClick();
        // One second of looper time lets the tab switch settle before recreate destroys the
        // activity and rebuilds it from its saved state.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        controller.recreate();
        NewMainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Tag 2 is car source and tag 0 is home: after recreation the saved tab is shown and the
        // default one stays hidden.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("2").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0").isHidden());
        // Personal (tag 3) was never opened before recreation, so this checks that a new tab can
        // still be added and shown.
        main.findViewById(R.id.personal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("3").isVisible());
    }

    @Test
    public void declinedTermsLeaveTheAppOnTheSplash() {
        SplashActivity splash = AppHost.launch(SplashActivity.class, null);
        PrivacyActivity privacy = AppHost.follow(PrivacyActivity.class);
        privacy.findViewById(R.id.tv_cancel).performClick();
        assertTrue(privacy.isFinishing());
        AppHost.returnResult(splash, privacy);
        // Three seconds of looper time give the splash room to start something; after a decline,
        // nothing should be started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
