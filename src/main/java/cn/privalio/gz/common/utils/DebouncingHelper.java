/*
 * Throttles an action. canIGoOn returns true on the first call, then again only once mInterval
 * milliseconds have passed since the last true, timed on the elapsed-realtime clock.
 */
package cn.privalio.gz.common.utils;

import android.os.SystemClock;

/**
 * Lets an action through at most once per interval.
 */
public class DebouncingHelper {

    private final long mInterval;
    private long mLastTime;
    private boolean mPassed;

    public DebouncingHelper(long intervalMs) {
        mInterval = intervalMs;
    }

    public boolean canIGoOn() {
        long now = SystemClock.elapsedRealtime();
        // With 500 ms, calls at 0, 300 and 600 give true, false and true.
        if (mPassed && now - mLastTime < mInterval) {
            return false;
        }
        mPassed = true;
        mLastTime = now;
        return true;
    }
}
