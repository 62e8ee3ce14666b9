/*
 * Pages the per-game fragments in a ViewPager: setData swaps in a new fragment list and has the
 * pager redraw, and getCount and getItem read straight from that list.
 */
package com.zalsabex.mall.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalsabex.mall.bean.GameTitleBean;

import java.util.ArrayList;
import java.util.List;

public class MallFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Starts empty, so getCount is 0 and the pager shows nothing until setData is called.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public MallFragmentPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void setData(List<Fragment> fragments, List<GameTitleBean.DataBean> titles) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
