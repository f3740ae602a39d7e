/*
 * Builds the Runnables that TaskExecutor hands to the pool or to the main Handler. The combined
 * tasks run the background step on whichever thread executes them and then post a UI Runnable
 * through the given Handler, so the UI step never starts before the background step returns. The
 * cancel flag is read when the Runnable is built in getRunnable(BackgroundAction, P), but only
 * when the task actually runs in the combined tasks.
 */
package com.lanlato.common.framework.androidknife.ThreadPool;

import android.os.Handler;

import com.lanlato.common.framework.androidknife.utils.BackgroundAction;
import com.lanlato.common.framework.androidknife.utils.SimpleBackgroundAction;
import com.lanlato.common.framework.androidknife.utils.SimpleUiAction;
import com.lanlato.common.framework.androidknife.utils.UiAction;

/**
 * 产生Runnable任务
 */
public class TaskFactory {
    /**
     * 获得后台任务
     *
     * @param action 后台任务
     * @param t      任务参数
     */
    public static <P, R> Runnable getRunnable(final BackgroundAction<P, R> action, final P t) {
        if (action == null) {
            return null;
        }
        // Cancellation is checked once, before the Runnable exists; canceling afterwards does not
        // stop it.
        if (action.isCanceled()) {
            return null;
        }
        return new Runnable() {
            @Override
            public void run() {
                action.doInBackground(t);
            }
        };
    }

    /**
     * 获得UI任务
     *
     * @param action Ui{@link UiAction}
     * @param t      任务参数,
     */
    public static <T> Runnable getRunnable(final UiAction<T> action, final T t) {
        if (action == null) {
            return null;
        }
        return new Runnable() {
            @Override
            public void run() {
                action.doInUI(t);
            }
        };
    }


    public static <P, R> Runnable getBgAndUiTask(final Handler handler,
                                                 final BackgroundAction<P, R> backgroundAction,
                                                 final UiAction<R> uiAction,
                                                 final P p) {
        return new Runnable() {
            @Override
            public void run() {
                R result = null;
                // Checked on the pool thread at run time; a null or canceled action leaves result
                // as null, and that null is what the UI action receives.
                if (backgroundAction != null && !backgroundAction.isCanceled()) {
                    result = backgroundAction.doInBackground(p);
                }
                // Posting hands the result over to the Handler's thread; for TaskExecutor that is
                // the main thread.
                handler.post(getRunnable(uiAction, result));
            }
        };
    }

    public static Runnable getBgAndUiTask(final Handler handler,
                                                 final SimpleBackgroundAction backgroundAction,
                                                 final SimpleUiAction uiAction) {
        return new Runnable() {
            @Override
            public void run() {
                if (backgroundAction != null && !backgroundAction.isCanceled()) {
                    backgroundAction.doInBackground();
                }
                // Unlike the generic variant, nothing is posted when there is no UI action.
                if (uiAction != null) {
                    handler.post(getRunnable(uiAction));
                }
            }
        };
    }

    /**
     * No null check here; getBgAndUiTask tests uiAction before calling this.
     */
    public static Runnable getRunnable(final SimpleUiAction uiAction) {
        return new Runnable() {
            @Override
            public void run() {
                uiAction.doInUI();
            }
        };
    }
}
