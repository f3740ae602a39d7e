package com.velratix.cardealer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratix.cardealer.application.AliKey;
import com.velratix.cardealer.application.AppConfig;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.AccountWrapper;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.RxHttpResponse;
import com.velratix.cardealer.net.api.ApiManager;
import com.velratix.cardealer.net.api.RoleApi;
import com.velratix.cardealer.service.LoadService.LoadService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

/**
 * The host's part, for the tests and the start runner: the server stand-in with the app pointed at
 * it, starting the activities the app asks for, handing back their results, and running the main
 * looper while the app's background calls finish.
 */
public final class AppHost {

    private static BackendServer server;

    private AppHost() {
    }

    /** Starts the stand-in once per JVM and points the app's base URL at it. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty(AppConfig.API_URL_PROPERTY, server.url());
        }
        return server;
    }

    public static <A extends Activity> A launch(Class<A> type, Intent intent) {
        armClicks();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the app asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A follow(Class<A> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Intents without a component (settings, permission screens) go to other apps.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no activity was started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return launch(expected, intent);
    }

    /**
     * ButterKnife ignores clicks until a message it posts re-arms them; a test that ended before the
     * looper ran it would leave every later click in this JVM dead.
     */
    public static void armClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Subscribes to {@code o} and waits for its first item; an error fails the test. */
    public static <T> T await(Observable<T> o) {
        List<T> out = new ArrayList<>();
        List<Throwable> err = new ArrayList<>();
        o.subscribe(out::add, err::add);
        waitFor("a reply", () -> !out.isEmpty() || !err.isEmpty());
        if (!err.isEmpty()) throw new AssertionError(err.get(0));
        return out.get(0);
    }

    /** Hands the result that {@code callee} set back to {@code caller}, which started it for result. */
    public static void returnResult(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
    }

    /** Runs the main looper (with its clock) until the condition holds, for at most 40 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Logs {@code phone} in by SMS code through the stand-in (signing it up first, with password
     * "123456" and a dealership in 广东省/广州市/天河区, if it is new) and stores the account as the
     * app's SMS login does: Account row, UserInfo, AliKey, LoadService.
     */
    public static Account loggedIn(String phone) {
        RoleApi api = ApiManager.roleApi();
        if (!data(api.checkIsPhoneRegistered(phone))) {
            data(api.getPhoneSignOnSignUp2_8(phone));
            String token = data(api.SignUp2_8(phone, "123456", server().lastSmsCode(phone))).getSignup_token();
            data(api.editRegisterInfo(token, phone, "车商" + phone.substring(7), "车行" + phone.substring(7),
                    "广州市", "广东省", "天河区", 440100, 440000, 440106));
        }
        data(api.getVerificationCode(phone));
        String code = server().lastSmsCode(phone);
        AccountWrapper wrapper = data(api.loginByVerificationCode(phone, code));
        Account account = wrapper.getUserInfo();
        account.setLoginDate(System.currentTimeMillis());
        account.setUserpass(code);
        account.setUserInformationCompleted(wrapper.getStatus() == 1);
        AliKey.setAliyunConfig(data(api.getAliyunOSSConfig(account.getToken())));
        account.saveOrUpdata();
        UserInfo.setAccount(account);
        if (LoadService.getInstance() == null) {
            Robolectric.buildService(LoadService.class).create(); // Android creates the service the app started
        }
        LoadService.getInstance().init();
        return account;
    }

    private static <T> T data(Observable<RxHttpResponse<T>> call) {
        RxHttpResponse<T> response = call.blockingFirst();
        if (response.getCode() != 1) {
            fail(response.getMessage());
        }
        return response.getData();
    }

    /** Taps the child {@code childId} of the row at {@code position} of {@code rv}, as a finger would. */
    public static void tapRow(androidx.recyclerview.widget.RecyclerView rv, int position, int childId) {
        waitFor("row " + position, () -> rv.getLayoutManager() != null && rv.getLayoutManager().findViewByPosition(position) != null);
        touch(rv, rv.getLayoutManager().findViewByPosition(position).findViewById(childId));
    }

    /** Taps {@code v}, a view inside {@code rv}, with a finger down and up at its centre (the list sees the touch). */
    public static void touch(androidx.recyclerview.widget.RecyclerView rv, View v) {
        int[] at = new int[2], rvAt = new int[2];
        v.getLocationInWindow(at);
        rv.getLocationInWindow(rvAt);
        float x = at[0] - rvAt[0] + v.getWidth() / 2f, y = at[1] - rvAt[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
