/*
 * Throttles clicks app-wide with one shared timestamp, so two accepted clicks are always at least
 * 500 ms apart.
 */
package app.common.support.utils;

import android.os.SystemClock;

/** Lets one click through per half second, so a double tap counts once. */
public class ClickUtils {
    /**
     * Starts far in the past so the first click passes. Using half of Long.MIN_VALUE keeps now
     * minus this value from overflowing.
     */
    private static long lastClick = Long.MIN_VALUE / 2;

    public static boolean canClick() {
        long now = SystemClock.uptimeMillis();
        if (Math.abs(now - lastClick) < 500) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
