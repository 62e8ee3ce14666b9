/*
 * Turns date text into epoch milliseconds with a caller-given pattern, read in the China locale.
 */
package app.common.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {
    /** Milliseconds of the given date text, or 0 when it does not fit the pattern. */
    public static long parseToMillis(String source, String pattern) {
        try {
            // A fresh formatter is built on each call, so no SimpleDateFormat state is shared
            // between threads. Text that fails to parse yields 0, the epoch itself.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(source).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
