/*
 * Declares running work in the background with an optional follow-up UiAction that receives the
 * result.
 */
package com.lanlato.common.framework.androidknife.utils;

/**
 * Description: 线程工具接口
 */
public interface IThreadUtils {

    <P, R> void startBackgroundTask(BackgroundAction<P, R> backgroundAction, UiAction<R> uiAction, P param);

    /**
     * Like startBackgroundTask, but with no parameter or result.
     */
    void startSimpleBackgroundTask(SimpleBackgroundAction backgroundAction, SimpleUiAction uiAction);

    /**
     * Runs background work with no UI follow-up at all.
     */
    void startSimpleBackgroundTask(SimpleBackgroundAction backgroundAction);
}
