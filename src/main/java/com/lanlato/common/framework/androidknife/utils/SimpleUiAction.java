package com.lanlato.common.framework.androidknife.utils;

/**
 * Description: 不带参数的 UI 线程回调，与 SimpleBackgroundAction 配合使用。
 */
public abstract class SimpleUiAction {

    /**
     * Description: UI 任务
     */
    public abstract void doInUI();
}
