package com.velratix.cardealer;

import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.privacy.PrivacyActivity;
import com.velratix.cardealer.model.splash.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: the server stand-in on a free loopback port, then the launcher under
 * Robolectric; accepts the privacy terms and prints what the main screen shows.
 * Run with {@code mvn -q test-compile exec:exec@start}.
 */
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @BeforeClass
        public static void startServer() {
            System.out.println("server stand-in: " + AppHost.server().url());
        }

        @Test
        public void start() {
            SplashActivity splash = AppHost.launch(SplashActivity.class, null);
            PrivacyActivity privacy = AppHost.follow(PrivacyActivity.class);
            System.out.println("privacy screen: " + AppHost.visibleTexts(privacy));
            privacy.findViewById(R.id.tv_accept).performClick();
            AppHost.returnResult(splash, privacy);
            AppHost.waitFor("the main screen", splash::isFinishing);
            NewMainActivity main = AppHost.follow(NewMainActivity.class);
            AppHost.waitFor("the home page", () -> main.getSupportFragmentManager().getFragments().size() > 0);
            System.out.println("main screen: " + AppHost.visibleTexts(main));
        }
    }
}
