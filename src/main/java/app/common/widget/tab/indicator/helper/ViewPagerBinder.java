/*
 * Keeps a tab strip in step with a pager by listening for page changes. Only selections are
 * forwarded, not scroll offsets.
 */
package app.common.widget.tab.indicator.helper;

import androidx.viewpager.widget.ViewPager;

import com.obvadex.app.library.magictablayout.main.MagicIndicator;

/** Moves the tab highlight when the pager's page changes. */
public class ViewPagerBinder {
    public static void bind(MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fires for swiped and programmatic page changes alike.
                indicator.onPageSelected(position);
            }
        });
    }
}
