/*
 * Throttles clicks app-wide with one shared timestamp taken from the monotonic elapsed-realtime
 * clock.
 */
package com.obrinor.common.utils;

import android.os.SystemClock;

/**
 * 防止连续点击
 */
public class ClickUtil {

    private static final long MIN_INTERVAL = 500;
    private static long sLastClickTime;

    /**
     * 距上次点击不足 MIN_INTERVAL 毫秒时为 true
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // A rejected click does not move the timestamp. Clicks at 1000, 1300 and 1600 ms give
        // false, true, false, because 1600 is compared with 1000. A value of 0 means no click yet.
        if (sLastClickTime != 0 && now - sLastClickTime < MIN_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
