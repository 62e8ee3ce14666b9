package com.zalsabex.mall;

import static org.junit.Assert.*;

import androidx.fragment.app.FragmentActivity;

import com.obvadex.common.contract.LoginHelp;
import com.zalsabex.mall.ui.ContentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallPageTest {
    @Test
    public void startShowsTabsAndSkins() {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MallFragment mall = (MallFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Wait.until(() -> mall.fragments != null && ((ContentFragment) mall.fragments.get(0)).items.size() > 1);
        assertEquals(3, mall.pagerAdapter.getCount());
        assertNotNull(LoginHelp.getInstance().getUserInfoBean());
        ContentFragment first = (ContentFragment) mall.fragments.get(0);
        System.out.println("items " + first.items.size() + " recycler " + first.dataBinding.recyclerViewContent.getChildCount());
    }
}
