/*
 * Reports an error message by writing it to the Android error log.
 */
package app.common.support.log;

import android.util.Log;

public class ErrorReporter {
    public static void report(String msg) {
        Log.e("ErrorReporter", msg);
    }
}
