/*
 * Logs a caught exception with its stack trace at error level and lets the caller carry on.
 */
package app.common.support.utils;

import android.util.Log;

public class ExceptionHandler {
    public static void handle(Exception e) {
        Log.e("ExceptionHandler", "handled", e);
    }
}
