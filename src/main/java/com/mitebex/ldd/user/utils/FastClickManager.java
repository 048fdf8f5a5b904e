/*
 * Throttles clicks with a single static timestamp that every caller shares, so an accepted click
 * anywhere in the app counts against the next click everywhere.
 */
package com.mitebex.ldd.user.utils;

import android.os.SystemClock;

/**
 * 防快速连续点击操作
 */

public class FastClickManager {

    /**
     * 上次点击的时间
     */
    private static long lastClickTime;

    /** 默认快速连续点击操作间隔1s*/
    private static final int DEFAULT_FAST_CLICK_INTERVAL = 1000;

    /**
     * 判断是否为快速连续点击
     *
     * @return true 为快速连续点击，否则为false
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_FAST_CLICK_INTERVAL);
    }

    /**
     * 判断{fastClickInterval}时间间隔内是否为快速连续点击
     *
     * @param fastClickInterval 快速连续点击的间隔
     * @return true 为快速连续点击，否则为false
     */
    public static boolean isFastDoubleClick(long fastClickInterval) {
        long currentTime = SystemClock.elapsedRealtime();
        // Rejected clicks leave the timestamp unchanged, so a burst is measured from its first
        // accepted click. Example: last accepted click at 5000 ms and interval 1000; a call at
        // 5600 returns true and keeps 5000, while a call at 6100 returns false and stores 6100.
        if (Math.abs(currentTime - lastClickTime) < fastClickInterval) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
