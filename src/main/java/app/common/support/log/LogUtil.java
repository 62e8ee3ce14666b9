/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package app.common.support.log;

import android.util.Log;

public class LogUtil {
    public static void log(String msg) {
        Log.d("Mall", msg);
    }
}
