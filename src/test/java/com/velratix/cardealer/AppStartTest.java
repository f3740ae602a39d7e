package com.velratix.cardealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.privacy.PrivacyActivity;
import com.velratix.cardealer.model.privacy.TxtActivity;
import com.velratix.cardealer.model.splash.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launcher, privacy terms on the first run, main screen; the saved account on the next. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void firstLaunchAcceptsTermsThenNextLaunchRestoresSavedAccount() {
        SplashActivity splash = AppHost.launch(SplashActivity.class, null);
        PrivacyActivity privacy = AppHost.follow(PrivacyActivity.class);
        TextView content = privacy.findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        TxtActivity policy = AppHost.follow(TxtActivity.class);
        assertTrue(((TextView) policy.findViewById(R.id.tv_txt)).getText().length() > 0);
        assertTrue(AppHost.visibleTexts(policy).contains("隐私政策"));
        privacy.findViewById(R.id.tv_accept).performClick();
        AppHost.returnResult(splash, privacy);
        AppHost.waitFor("the splash to hand over", splash::isFinishing);
        NewMainActivity main = AppHost.follow(NewMainActivity.class);
        assertTrue(AppHost.visibleTexts(main).containsAll(java.util.Arrays.asList("首页", "估值", "车源", "我的")));

        Account saved = new Account();
        saved.setUserid(7);
        saved.setToken("t7");
        saved.set_name("张三");
        saved.setLoginDate(System.currentTimeMillis());
        saved.saveOrUpdata();

        SplashActivity again = AppHost.launch(SplashActivity.class, null);
        AppHost.waitFor("the splash to hand over", again::isFinishing);
        assertEquals(NewMainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals("t7", UserInfo.getAccount().getToken());
        assertEquals("张三", UserInfo.getAccount().get_name());
    }

    @Test
    public void declinedTermsLeaveTheAppOnTheSplash() {
        SplashActivity splash = AppHost.launch(SplashActivity.class, null);
        PrivacyActivity privacy = AppHost.follow(PrivacyActivity.class);
        privacy.findViewById(R.id.tv_cancel).performClick();
        assertTrue(privacy.isFinishing());
        AppHost.returnResult(splash, privacy);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
