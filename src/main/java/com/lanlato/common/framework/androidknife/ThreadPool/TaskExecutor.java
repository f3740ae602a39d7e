/*
 * Single entry point that runs work on the shared fixed pool from ThreadPool and delivers UI work
 * to the main thread through one Handler bound to the main Looper. Background submissions are
 * wrapped by TaskFactory into a Runnable that runs the background action on a pool thread and then
 * posts the UI action, with the background result, to mainHandler. UI-only submissions skip the
 * pool and go straight to that Handler. The instance holds no state of its own and is created
 * lazily through a holder class.
 */
package com.lanlato.common.framework.androidknife.ThreadPool;

import android.os.Handler;
import android.os.Looper;

import com.lanlato.common.framework.androidknife.utils.BackgroundAction;
import com.lanlato.common.framework.androidknife.utils.SimpleBackgroundAction;
import com.lanlato.common.framework.androidknife.utils.SimpleUiAction;
import com.lanlato.common.framework.androidknife.utils.UiAction;

/**
 * 可以双向通信的线程池
 * <p/>
 * 双向通信依赖于Handler
 */
public class TaskExecutor {
    /**
     * Bound to the main Looper, so every Runnable posted here runs on the UI thread, whichever
     * thread submitted it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
    }

    /**
     * Effective Java 之 静态内部类单例模式，保证TaskExecutor在多线程环境下单例,最后效果TaskExecutor无公共构造函数，不可创建
     */
    private static class InstanceHolder {
        private static TaskExecutor INSTANCE = new TaskExecutor();
    }

    public static TaskExecutor getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * 双向通信,提交后台任务并返回结果
     *
     * @param backgroundAction 后台任务
     * @param p                后台任务需要的参数
     * @param uiAction         后台任务的回调
     */
    public <P, R> void submitBackgroundForResult(BackgroundAction<P, R> backgroundAction,
                                                 UiAction<R> uiAction, P p) {
        ThreadPool.getThreadPool()
                .submit(TaskFactory.getBgAndUiTask(mainHandler, backgroundAction, uiAction, p));
    }

    /**
     * @param backgroundAction 后台任务
     */
    public void submitBackground(BackgroundAction backgroundAction) {
        submitBackground(backgroundAction, null);
    }

    /**
     * @param backgroundAction 后台任务
     * @param p               后台任务的参数
     */
    public <P, R> void submitBackground(BackgroundAction<P, R> backgroundAction, P p) {
        // Chains to submitBackgroundForResult with a null UI callback, so the background result
        // has nowhere to go.
        submitBackgroundForResult(backgroundAction, null, p);
    }

    /**
     * 提交一个更新UI的任务
     *
     * @param uiAction 需要在ui线程执行的任务
     * @param t        任务参数
     */
    public <T> void submitUiAction(UiAction<T> uiAction, T t) {
        // Goes only to the main thread; the pool is not involved.
        mainHandler.post(TaskFactory.getRunnable(uiAction, t));
    }


    /**
     * @param uiAction 需要在ui线程执行的
     */
    public void submitUiAction(UiAction uiAction) {
        submitUiAction(uiAction, null);
    }

    /**
     * Variant for actions with no parameter or result: the UI action is posted only when it is
     * non-null, after the background action finishes or is skipped because it is canceled.
     */
    public void submitBackgroundForResult(SimpleBackgroundAction backgroundAction,
                                                 SimpleUiAction uiAction) {
        ThreadPool.getThreadPool()
                .submit(TaskFactory.getBgAndUiTask(mainHandler, backgroundAction, uiAction));
    }
}
