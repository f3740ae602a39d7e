package com.lanlato.common.framework.androidknife.utils;

/**
 * Description: 后台任务，执行doInBackground()函数。
 * 在调用ThreadUtils.startBackgroundTask()函数时，doInBackground()函数执行在后台线程，
 * 执行完毕后，doInUI()函数执行在UI线程。
 * 这种模式类似于异步回调，但是使用更方便。
 *
 * 其中，P和R分别是任务执行时的参数类型和结果类型。
 * 后台任务必须持有对UI线程的引用才能执行UI回调，
 * 所以此任务如果不能立即完成，在Activity销毁重建时可能会引起内存泄漏。
 */
public abstract class BackgroundAction<P, R>{

    /**
     * Description: 后台任务
     *
     * @param param 参数
     * @return 返回值
     */
    public abstract R doInBackground(P param);

    /**
     * 此任务是否已被取消
     */
    private boolean canceled;

    /**
     * Description: 设置是否取消此任务
     * @param canceled t: 真 f: 假
     */
    public void cancel(boolean canceled){
        // Only records the flag. Work stops only where code checks isCanceled(). Passing false
        // clears it again.
        this.canceled = canceled;
    }

    /**
     * Description: 此任务是否被取消
     * @return t: 真 f: 假
     */
    public boolean isCanceled(){ return this.canceled; }
}
