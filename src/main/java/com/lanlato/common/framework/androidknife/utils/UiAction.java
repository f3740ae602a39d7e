package com.lanlato.common.framework.androidknife.utils;

/**
 * Description: UI 线程回调，doInUI() 在 UI 线程执行，参数为后台任务的结果。
 */
public abstract class UiAction<T> {

    /**
     * Description: UI 任务
     *
     * @param param 参数
     */
    public abstract void doInUI(T param);
}
