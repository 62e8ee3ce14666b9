/*
 * Wraps one ready-made ad view so that feed code can carry it and place it like any other item.
 */
package app.ad.core.model;

import android.view.View;

/** One rendered news-feed ad. */
public class NewsFeedAd {
    private final View view;

    public NewsFeedAd(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
