package com.velratix.cardealer.manager;

import android.app.Activity;
import android.content.Context;

import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.model.home.NewMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the live activities, filled from the application's activity callbacks, and access to
 * the application context.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();

    public static Context getApplication() {
        return AppApplication.getInstance();
    }

    /**
     * Adding an activity that is already on the stack does nothing.
     */
    public static synchronized void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The most recently created activity that is still alive, or null.
     */
    public static synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * The live instance of cls, or null.
     */
    public static synchronized Activity getBaseActivity(Class<? extends Activity> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass() == cls) {
                return activity;
            }
        }
        return null;
    }

    public static void finishActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public static void finishAllActivity() {
        for (Activity activity : snapshot()) {
            activity.finish();
        }
    }

    public static void finishAllActivityExceptMain() {
        for (Activity activity : snapshot()) {
            if (!(activity instanceof NewMainActivity)) {
                activity.finish();
            }
        }
    }

    private static synchronized List<Activity> snapshot() {
        return new ArrayList<>(activityStack);
    }
}
