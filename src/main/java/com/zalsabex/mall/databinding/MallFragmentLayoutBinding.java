/*
 * Finds the mall page's views once: the search text, left and right step arrows, the lottery
 * button, the tab indicator and the ViewPager of game pages. The tests step pages with the arrows,
 * read tab titles through the indicator, and open search from the search text.
 */
package com.zalsabex.mall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.obvadex.app.library.magictablayout.main.MagicIndicator;
import com.zalsabex.mall.R;

/** Binding of mall_fragment_layout. */
public class MallFragmentLayoutBinding extends ViewDataBinding {
    public final TextView tvSearchText;
    public final View imgLeft;
    public final View imgRight;
    public final View ivLuckBtn;
    public final MagicIndicator tabLayout;
    public final ViewPager cvContentView;

    public MallFragmentLayoutBinding(View root) {
        super(root);
        tvSearchText = root.findViewById(R.id.tvSearchText);
        imgLeft = root.findViewById(R.id.imgLeft);
        imgRight = root.findViewById(R.id.imgRight);
        ivLuckBtn = root.findViewById(R.id.ivLuckBtn);
        tabLayout = root.findViewById(R.id.tabLayout);
        cvContentView = root.findViewById(R.id.cvContentView);
    }
}
