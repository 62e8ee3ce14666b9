// Stand-in for the NewbieGuide page: the highlighted view with its options, and the guide layout.
package j.c.a.a.e;

import android.view.View;

import com.app.hubert.guide.model.HighLight;

public class a_2 {
    public View highlight;
    public int padding;
    public b_2 options;
    public int layoutRes;

    public static a_2 j() {
        return new a_2();
    }

    public a_2 a(View view, HighLight.Shape shape, int round, int padding, b_2 options) {
        this.highlight = view;
        this.padding = padding;
        this.options = options;
        return this;
    }

    public a_2 a(int layoutRes, int... clickIds) {
        this.layoutRes = layoutRes;
        return this;
    }
}
