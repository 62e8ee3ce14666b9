// Stand-in for the NewbieGuide controller: an overlay over the activity with the guide layout and a
// tappable highlight; shown per label at most the set count (SharedPreferences); remove() removes it.
package com.app.hubert.guide.core;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Controller {
    private final Builder builder;
    private FrameLayout overlay;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        SharedPreferences prefs = builder.activity.getSharedPreferences("NewbieGuide", 0);
        int shown = prefs.getInt(builder.label, 0);
        if (!builder.alwaysShow && shown >= builder.showCounts) {
            return;
        }
        prefs.edit().putInt(builder.label, shown + 1).apply();
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        overlay = new FrameLayout(builder.activity);
        overlay.setBackgroundColor(0xB0000000);
        overlay.setClickable(true);
        LayoutInflater.from(builder.activity).inflate(builder.page.layoutRes, overlay);
        // The highlight is a lighter rectangle laid over the dark overlay, and the page's shape is
        // ignored, unlike NewbieGuide, which cuts the highlighted area out of its mask so the
        // target shows through.
        View highlight = new View(builder.activity);
        highlight.setBackgroundColor(0x50FFFFFF);
        highlight.setOnClickListener(builder.page.options.onClickListener);
        overlay.addView(highlight);
        content.addView(overlay);
        overlay.post(() -> {
            View target = builder.page.highlight;
            int pad = builder.page.padding;
            int[] at = new int[2];
            int[] origin = new int[2];
            target.getLocationInWindow(at);
            overlay.getLocationInWindow(origin);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(target.getWidth() + 2 * pad, target.getHeight() + 2 * pad);
            params.leftMargin = at[0] - origin[0] - pad;
            params.topMargin = at[1] - origin[1] - pad;
            highlight.setLayoutParams(params);
        });
        if (builder.listener != null) {
            builder.listener.onShowed(this);
        }
    }

    public void remove() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            if (builder.listener != null) {
                builder.listener.onRemoved(this);
            }
        }
    }
}
