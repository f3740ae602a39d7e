package com.lanlato.common.framework.androidknife.utils;

/**
 * Description: 该简单后台任务不拥有UI线程的回调。
 * 该后台任务应该尽量不执行UI相关的操作。
 *
 * 如果任务不能立即执行结束，持有的类如果有生命周期，可能会引起内存泄漏。
 */
public abstract class SimpleBackgroundAction {
    /**
     * Description: 后台任务
     *
     */
    public abstract void doInBackground();

    /**
     * 此任务是否已被取消
     */
    private boolean canceled;

    /**
     * Description: 设置是否取消此任务
     * @param canceled t: 真 f: 假
     */
    public void cancel(boolean canceled){
        // Only records the flag. Passing false clears it; nothing here interrupts a running
        // doInBackground().
        this.canceled = canceled;
    }

    /**
     * Description: 此任务是否被取消
     * @return t: 真 f: 假
     */
    public boolean isCanceled(){ return this.canceled; }
}
