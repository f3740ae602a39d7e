/*
 * Thin entry point for background work: each method forwards its action, optional UI callback and
 * parameter unchanged to the TaskExecutor singleton fetched once in the private constructor. The
 * instance is created lazily by the nested holder class.
 */
package com.lanlato.common.framework.androidknife.utilsImpl;

import com.lanlato.common.framework.androidknife.ThreadPool.TaskExecutor;
import com.lanlato.common.framework.androidknife.utils.BackgroundAction;
import com.lanlato.common.framework.androidknife.utils.IThreadUtils;
import com.lanlato.common.framework.androidknife.utils.SimpleBackgroundAction;
import com.lanlato.common.framework.androidknife.utils.SimpleUiAction;
import com.lanlato.common.framework.androidknife.utils.UiAction;

/**
 * Description: 线程工具模式 BackgroundAction，UIAction  SimpleBackgroundAction
 */
public class ThreadUtils implements IThreadUtils{
    private TaskExecutor executor;
    /**
     * Description: 单例模式
     *
     * @return ThreadUtils
     */
    public static ThreadUtils getInstance(){
        return InstanceHolder.INSTANCE;
    }

    /**
     * 单例类持有者
     */
    private static class InstanceHolder{
        public static ThreadUtils INSTANCE = new ThreadUtils();
    }

    /**
     * Description: 私有构造函数
     */
    private ThreadUtils(){
        executor = TaskExecutor.getInstance();
    }

    @Override
    public void startSimpleBackgroundTask(SimpleBackgroundAction backgroundAction, SimpleUiAction uiAction) {
        executor.submitBackgroundForResult(backgroundAction, uiAction);
    }

    @Override
    public <P, R> void startBackgroundTask(BackgroundAction<P, R> backgroundAction, UiAction<R> uiAction, P param) {
        // The generic types tie the callback's input R to the action's result and P to the
        // parameter, so mismatched pairs fail to compile.
        executor.submitBackgroundForResult(backgroundAction, uiAction, param);
    }

    @Override
    public void startSimpleBackgroundTask(SimpleBackgroundAction backgroundAction) {
        // The one-argument form passes a null callback, for work whose result needs no UI step.
        this.startSimpleBackgroundTask(backgroundAction, null);
    }
}
