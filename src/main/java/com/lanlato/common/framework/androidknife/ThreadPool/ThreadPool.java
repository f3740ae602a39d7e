/*
 * Holds one lazily created fixed-size ExecutorService shared by the whole process, with threads
 * named "AndroidKnife #1", "AndroidKnife #2" and so on. The pool is built the first time either
 * getter reaches InstanceHolder, using the value THREAD_NUMBER has at that moment.
 */
package com.lanlato.common.framework.androidknife.ThreadPool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 单例的执行线程池。
 */
public class ThreadPool {
    private static int THREAD_NUMBER = 3;//默认为3个线程


    /**
     * Effective Java 之 静态内部类单例模式，保证ThreadPool在多线程环境下单例,最后效果ThreadPool无公共构造函数，不可创建
     */
    private static class InstanceHolder {
        private static ExecutorService fixedExec = Executors
                .newFixedThreadPool(THREAD_NUMBER, new ThreadFactory() {
                    // Starts at 1 and is atomic because newThread can be called from different
                    // submitting threads.
                    private final AtomicInteger mCount = new AtomicInteger(1);
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "AndroidKnife #" + mCount.getAndIncrement());
                    }
                });
    }

    private ThreadPool() {
    }

    /**
     * 获得一个自定义线程数量的线程池
     *
     * @param threadNumber 需求线程数量
     * @return 线程池
     */
    public static ExecutorService getThreadPool(int threadNumber) {
        // The new size takes effect only if this call is the first to touch InstanceHolder; after
        // that the existing pool is returned unchanged.
        THREAD_NUMBER = threadNumber;
        return InstanceHolder.fixedExec;
    }

    public static ExecutorService getThreadPool() {
        return InstanceHolder.fixedExec;
    }
}
