/*
 * Formats a count of seconds as zero-padded hours, minutes and seconds. For example, 3725 gives
 * 01:02:05 and 90000 gives 25:00:00.
 */
package app.common.core.util;

import java.util.Locale;

public class TimeFormatUtil {
    /** Seconds as HH:mm:ss. */
    public static String formatSeconds(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
