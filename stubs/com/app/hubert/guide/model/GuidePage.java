// Stand-in for the NewbieGuide page: the highlighted view with its options, and the guide layout.
package com.app.hubert.guide.model;

import android.view.View;

public class GuidePage {
    public View highlight;
    public int padding;
    public HighlightOptions options;
    public int layoutRes;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLightWithOptions(View view, HighLight.Shape shape, int round, int padding, HighlightOptions options) {
        this.highlight = view;
        this.padding = padding;
        this.options = options;
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes, int... clickIds) {
        // clickIds are ignored in this stub, unlike NewbieGuide, where tapping a view with one of
        // these ids removes the guide.
        this.layoutRes = layoutRes;
        return this;
    }
}
