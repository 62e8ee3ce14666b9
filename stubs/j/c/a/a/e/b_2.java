// Stand-in for the NewbieGuide highlight options: what a tap on the highlight runs.
package j.c.a.a.e;

import android.view.View;

public class b_2 {
    public View.OnClickListener onClickListener;

    public static class a_2 {
        private final b_2 options = new b_2();

        public a_2 a(View.OnClickListener listener) {
            options.onClickListener = listener;
            return this;
        }

        public b_2 a() {
            return options;
        }
    }
}
