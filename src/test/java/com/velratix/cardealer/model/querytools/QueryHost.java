/*
 * Test helpers that drive the app through Robolectric the way a user would: start it up to the
 * main screen, wait for the next started screen, and find, click or tap views by their visible
 * text. Each search walks the view tree from a root view, usually an activity's or the latest
 * dialog's decor view. The helpers lean on AppHost for launching, waiting, touching and following
 * activities. Text matching compares the trimmed displayed text exactly. Hidden subtrees are
 * skipped when finding a view but not when collecting dialog text.
 */
package com.velratix.cardealer.model.querytools;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velratix.cardealer.utils.PreferencesUtils;

import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.splash.SplashActivity;
import com.velratix.cardealer.service.LoadService.LoadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** For the query-tool tests: finding and clicking what the user sees. */
public final class QueryHost {

    private QueryHost() {
    }

    /** Starts the app as a user does (terms accepted before), logged in as {@code phone}, up to the main screen. */
    public static NewMainActivity main(String phone) {
        // The privacy flag is written before the splash is launched, so the splash starts with it
        // already set.
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "PRIVACY_ACCEPT", true);
        SplashActivity splash = AppHost.launch(SplashActivity.class, null);
        // This pops the service intent the splash started. The service is built from that intent
        // only when no LoadService instance exists yet, so one already running is reused.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (LoadService.getInstance() == null) Robolectric.buildService(LoadService.class, service).create();
        AppHost.loggedIn(phone);
        // The splash must finish before the main screen is followed, or the wrong activity could
        // be picked up.
        AppHost.waitFor("the splash to hand over", splash::isFinishing);
        return AppHost.follow(NewMainActivity.class);
    }

    /** Follows the activity the app started last, once it has started one. */
    public static <A extends Activity> A next(Class<A> type) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        AppHost.waitFor("the app to open " + type.getSimpleName(), () -> {
            Intent i = app.peekNextStartedActivity();
            // Started intents with no component are dropped from the queue. The wait then ends
            // only when an explicit screen intent is at its head.
            if (i != null && i.getComponent() == null) app.getNextStartedActivity();
            return i != null && i.getComponent() != null;
        });
        return AppHost.follow(type);
    }

    /** Clicks the button with this text in the dialog shown last. */
    public static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // This fails when there was never a dialog, and when the latest one has been dismissed.
        assertTrue("no dialog is showing", d != null && d.isShowing());
        click(d.getWindow().getDecorView(), text);
    }

    public static String dialogText() {
        StringBuilder b = new StringBuilder();
        // Collects the text of every TextView under the latest dialog, hidden ones included. It
        // throws if no dialog was ever shown.
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), b);
        return b.toString();
    }

    static void texts(View v, StringBuilder b) {
        // Depth first, each TextView's text (buttons and edit fields count as TextViews) is
        // followed by '|'. A title "A" and a button "B" give "A|B|".
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }

    public static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        v.performClick();
    }

    public static View find(View v, String text) {
        // A view that is not shown stops the search of its whole subtree, so text behind a hidden
        // parent never matches.
        if (!v.isShown()) return null;
        // The text is trimmed before the exact comparison, so " OK " matches "OK". The first match
        // in child order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the view with this text as a finger would: a touch down and up on its centre, sent to its list. */
    public static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        View list = v;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        AppHost.touch((RecyclerView) list, v);
        // Runs main-looper work due within one second, so the touch's click handling runs before
        // the caller goes on.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
