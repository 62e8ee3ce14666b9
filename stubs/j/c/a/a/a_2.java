// Stand-in for the NewbieGuide library (entry point), under the obfuscated names the app calls.
package j.c.a.a;

import android.app.Activity;

public class a_2 {
    public static j.c.a.a.b.a_2 a(Activity activity) {
        return new j.c.a.a.b.a_2(activity);
    }
}
