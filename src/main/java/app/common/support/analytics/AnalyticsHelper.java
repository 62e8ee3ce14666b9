/*
 * Records analytics events by writing each event name to the Android log at info level.
 */
package app.common.support.analytics;

import android.content.Context;
import android.util.Log;

/** Logs each event under the "Analytics" tag. */
public class AnalyticsHelper {
    public static void onEvent(Context context, String event) {
        Log.i("Analytics", event);
    }
}
