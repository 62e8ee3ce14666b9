// Stand-in for the NewbieGuide builder: label, show count, always-show, page, listener; b() shows.
package j.c.a.a.b;

import android.app.Activity;

import com.app.hubert.guide.listener.OnGuideChangedListener;

public class a_2 {
    final Activity activity;
    String label;
    int showCounts = 1;
    boolean alwaysShow;
    j.c.a.a.e.a_2 page;
    OnGuideChangedListener listener;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    public a_2 a(String label) {
        this.label = label;
        return this;
    }

    public a_2 a(int showCounts) {
        this.showCounts = showCounts;
        return this;
    }

    public a_2 a(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public a_2 a(j.c.a.a.e.a_2 page) {
        this.page = page;
        return this;
    }

    public a_2 a(OnGuideChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public b_2 b() {
        b_2 controller = new b_2(this);
        controller.show();
        return controller;
    }
}
