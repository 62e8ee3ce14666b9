/*
 * A frame that holds at most one navigator as its child and forwards page selections to it.
 */
package com.obvadex.app.library.magictablayout.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obvadex.app.library.magictablayout.main.buildins.commonnavigator.CommonNavigator;

/** The tab strip: holds one navigator and hands page selections to it. */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // Clears the old navigator first, so only one navigator is ever attached.
        removeAllViews();
        this.navigator = navigator;
        addView(navigator);
    }

    public void onPageSelected(int position) {
        // Any selection made before setNavigator is called is dropped.
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
