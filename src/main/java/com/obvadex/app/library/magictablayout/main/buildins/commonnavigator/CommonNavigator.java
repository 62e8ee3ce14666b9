/*
 * A horizontal row of title views filled from an adapter. Selecting an index marks that view
 * selected, unmarks all the others and scrolls so the view's left edge sits at the scrollPivotX
 * fraction of the visible width.
 */
package com.obvadex.app.library.magictablayout.main.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.obvadex.app.library.magictablayout.main.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/** A scrolling row of title views; the selected one is marked selected and scrolled to the pivot. */
public class CommonNavigator extends HorizontalScrollView {
    private final LinearLayout titles;
    /**
     * A fraction of the visible width, 0 by default, so the selected title scrolls to the left
     * edge unless this is set.
     */
    private float scrollPivotX;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        titles = new LinearLayout(context);
        addView(titles);
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        titles.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.addView(adapter.getTitleView(getContext(), i));
        }
        // Selects the first title right away. Before layout, every left and width is 0, so this
        // first scroll goes to 0.
        onPageSelected(0);
    }

    public void onPageSelected(int index) {
        for (int i = 0; i < titles.getChildCount(); i++) {
            titles.getChildAt(i).setSelected(i == index);
        }
        View title = titles.getChildAt(index);
        if (title != null) {
            // With a width of 1000, a pivot of 0.35 and a left of 800, the target is 800 - 350 =
            // 450. The scroll view clamps targets that fall past either end.
            smoothScrollTo((int) (title.getLeft() - getWidth() * scrollPivotX), 0);
        }
    }
}
