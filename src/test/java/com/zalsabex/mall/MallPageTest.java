/*
 * Robolectric tests of the mall launcher page: each test starts MainActivity without the cdk
 * extra, takes the MallFragment it hosts, and waits until its game pages exist. They cover sign-in
 * and config at app start, title-driven tabs and pages, tab and arrow navigation, search and
 * lottery routing, and restoring the signed-in user after recreation.
 */
package com.zalsabex.mall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dn.sdk.AdLoadManager;
import com.obvadex.common.contract.AppConfigHelp;
import com.obvadex.common.contract.LoginHelp;
import com.zalsabex.cdk.ui.CDKFragment;
import com.zalsabex.mall.bean.GameTitleBean;
import com.zalsabex.mall.ui.ContentFragment;
import com.zalsabex.mall.ui.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MallPageTest {
    private MainActivity activity;
    private MallFragment mall;

    /**
     * Waiting on mall.fragments makes every test begin after the titles have loaded and the pages
     * are built.
     */
    private void start(ActivityController<MainActivity> controller) {
        activity = controller.setup().get();
        mall = (MallFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Wait.until(() -> mall.fragments != null);
    }

    private void start() {
        start(Robolectric.buildActivity(MainActivity.class));
    }

    private TextView tab(int index) {
        ViewGroup navigator = (ViewGroup) mall.mDataBinding.tabLayout.getChildAt(0);
        // The indicator's first child is the navigator, whose first child holds one title view per
        // tab, in tab order.
        return (TextView) ((ViewGroup) navigator.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void startSignsInGuestAndLoadsAppConfig() {
        start();
        // Sign-in and config loading start in MallApplication.onCreate, so the test only waits for
        // both answers.
        Wait.until(() -> LoginHelp.getInstance().getUserInfoBean() != null && AppConfigHelp.getInstance().getAppconfig().getValue() != null);
        assertEquals("guest-1001", LoginHelp.getInstance().getUserInfoBean().getId());
    }

    @Test
    public void launcherShowsMallAndOpensCdkCentre() {
        start();
        activity.findViewById(R.id.btnCdk).performClick();
        MainActivity cdk = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(cdk.getSupportFragmentManager().getFragments().get(0) instanceof CDKFragment);
        assertEquals(View.GONE, cdk.findViewById(R.id.btnCdk).getVisibility());
    }

    @Test
    public void titlesBuildOneTabAndPagePerGame() {
        start();
        // Three titles give three tabs and three pages; tab 1 and page 1 belong to the same game,
        // and the pager starts on the first page.
        assertEquals(3, mall.pagerAdapter.getCount());
        assertEquals("幻域传说", tab(1).getText().toString());
        assertEquals("mirage", ((ContentFragment) mall.fragments.get(1)).gameName);
        assertEquals(0, mall.mDataBinding.cvContentView.getCurrentItem());
    }

    @Test
    public void sameIdsKeepTabsOtherIdsRebuild() {
        start();
        List<Object> before = new ArrayList<>(mall.fragments);
        // Titles with the same ids must keep the very same fragment objects, while a shorter list
        // rebuilds the pages as new instances.
        mall.onGameTitlesLoaded(new ArrayList<>(mall.gameTitles));
        assertEquals(before, new ArrayList<>(mall.fragments));
        List<GameTitleBean.DataBean> fewer = new ArrayList<>(mall.gameTitles.subList(0, 2));
        mall.onGameTitlesLoaded(fewer);
        assertEquals(2, mall.fragments.size());
        assertNotSame(before.get(0), mall.fragments.get(0));
    }

    @Test
    public void tabTapSwitchesPagerAndSwipeMovesHighlight() {
        start();
        tab(1).performClick();
        assertEquals(1, mall.mDataBinding.cvContentView.getCurrentItem());
        mall.mDataBinding.cvContentView.setCurrentItem(2);
        // Swiping the pager moves the tab highlight too, not only the other way round.
        assertTrue(tab(2).isSelected());
        assertFalse(tab(1).isSelected());
    }

    @Test
    public void arrowsStepPagesAndStopAtEitherEnd() {
        start();
        List<GameTitleBean.DataBean> titles = mall.gameTitles;
        // With no titles, the right arrow neither moves nor shows a toast.
        mall.gameTitles = null;
        mall.mDataBinding.imgRight.performClick();
        assertEquals(0, mall.mDataBinding.cvContentView.getCurrentItem());
        assertNull(ShadowToast.getTextOfLatestToast());
        mall.gameTitles = titles;
        mall.mDataBinding.imgLeft.performClick();
        // On page 0 the left arrow stays put and shows the end-reached toast; on page 2 of 3 the
        // right arrow does the same, while steps within range move one page with no toast.
        assertEquals("已经到头了", ShadowToast.getTextOfLatestToast());
        // Resetting the toast record lets the next null check see only toasts from the steps after
        // it.
        ShadowToast.reset();
        mall.mDataBinding.imgRight.performClick();
        mall.mDataBinding.imgRight.performClick();
        assertEquals(2, mall.mDataBinding.cvContentView.getCurrentItem());
        assertNull(ShadowToast.getTextOfLatestToast());
        mall.mDataBinding.imgRight.performClick();
        assertEquals("已经到头了", ShadowToast.getTextOfLatestToast());
        mall.mDataBinding.imgLeft.performClick();
        assertEquals(1, mall.mDataBinding.cvContentView.getCurrentItem());
    }

    @Test
    public void searchTextOpensSearch() {
        start();
        mall.mDataBinding.tvSearchText.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lotteryButtonShowsAnimatesLogsAndRoutes() {
        // Registering routes records the lottery tap's route, so its started activity can be
        // awaited.
        Routes.register();
        start();
        Wait.until(() -> mall.mDataBinding.ivLuckBtn.getVisibility() == View.VISIBLE);
        assertNotNull(mall.mDataBinding.ivLuckBtn.getAnimation());
        mall.mDataBinding.ivLuckBtn.performClick();
        // The click event is the first Analytics log, and with the registered routes the tap ends
        // by starting SearchActivity.
        assertEquals("luck_lottery_click", ShadowLog.getLogsForTag("Analytics").get(0).msg);
        assertEquals(SearchActivity.class.getName(), Wait.started().getComponent().getClassName());
    }

    @Test
    public void signInAsksTitlesWhenNoTabsAndHandsUserIdToAds() {
        start();
        // Clearing the ad user id and the pages shows that a new sign-in both hands the user id to
        // the ad loader and asks for titles again when no pages exist.
        AdLoadManager.getInstance().setUserId(null);
        mall.fragments = null;
        mall.gameTitles = null;
        LoginHelp.getInstance().login();
        Wait.until(() -> mall.fragments != null && "guest-1001".equals(AdLoadManager.getInstance().getUserId()));
    }

    @Test
    public void recreationRestoresSignedInUser() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        start(controller);
        Wait.until(() -> LoginHelp.getInstance().getUserInfoBean() != null);
        Bundle state = new Bundle();
        // The state saved here goes to a new activity after the login holder is cleared, so the
        // user found afterwards must come from the saved state.
        controller.saveInstanceState(state).pause().stop().destroy();
        LoginHelp.getInstance().setUserInfoBean(null);
        Robolectric.buildActivity(MainActivity.class).setup(state);
        assertEquals("guest-1001", LoginHelp.getInstance().getUserInfoBean().getId());
    }
}
