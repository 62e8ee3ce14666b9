/*
 * Robolectric tests of the mall's skin list as ContentFragment shows it, run against the server
 * that the test application starts. They cover the grid and its spanning header, paging, the
 * panic-buy countdown, notices, the diamond quota and exchange, the first-button guide, ad slots,
 * search mode and state restore. Each test builds MainActivity or SearchActivity and waits with
 * Wait.until for server replies to land on the main looper. It then reads the fragment's fields
 * and views directly.
 */
package com.zalsabex.mall;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.obvadex.common.contract.BaseCustomViewModel;
import com.zalsabex.mall.bean.GameSkinListBean;
import com.zalsabex.mall.bean.MallAdBean;
import com.zalsabex.mall.bean.PanicBuyBean;
import com.zalsabex.mall.ui.ContentFragment;
import com.zalsabex.mall.ui.SearchActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.feature.cdk.UserQuotaManager;

@RunWith(RobolectricTestRunner.class)
public class SkinListTest {
    private MainActivity activity;

    /**
     * Waits until the first tab's fragment has items headed by the panic-buy bean, so callers
     * always get the first page already loaded. It also sets the activity field, which tests read
     * for views and strings.
     */
    private ContentFragment tab0(MainActivity started) {
        activity = started;
        MallFragment mall = (MallFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Wait.until(() -> mall.fragments != null && ((ContentFragment) mall.fragments.get(0)).getDataCount() > 0
                && ((ContentFragment) mall.fragments.get(0)).items.get(0) instanceof PanicBuyBean);
        return (ContentFragment) mall.fragments.get(0);
    }

    private ContentFragment tab0() {
        return tab0(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /**
     * Counts only skin entries, leaving out the header and the ad items mixed into the same list.
     */
    private static int skins(ContentFragment f) {
        return (int) f.items.stream().filter(i -> i instanceof GameSkinListBean.DataBean).count();
    }

    /**
     * Searches only the rows the RecyclerView has laid out as children, so an item scrolled off
     * screen gives null.
     */
    private static View item(ContentFragment f, String name) {
        ViewGroup list = f.dataBinding.recyclerViewContent;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tvName);
            if (title != null && name.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * A missing item reads as an empty string, so Wait.until keeps polling instead of failing on
     * null.
     */
    private static String text(View item, int id) {
        return item == null ? "" : ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void firstPageInTwoColumnsUnderSpanningHeader() {
        ContentFragment f = tab0();
        GridLayoutManager grid = (GridLayoutManager) f.dataBinding.recyclerViewContent.getLayoutManager();
        // Position 0 (the header) spans both columns, and position 1 (a skin) spans one.
        assertEquals(2, grid.getSpanCount());
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        assertTrue(f.items.get(0) instanceof PanicBuyBean);
        assertEquals(20, skins(f));
    }

    @Test
    public void loadMoreAppendsNextPageAndRepeatReplacesTail() {
        ContentFragment f = tab0();
        int first = f.items.size();
        // Delivering the same page again must not add rows.
        f.onSkinListLoaded(f.lastData, false, false);
        assertEquals(first, f.items.size());
        assertEquals(20, skins(f));
        // Loading more brings 4 more skins, 24 in all, and the page counter then reads 3.
        f.dataBinding.refreshLayout.autoLoadMore();
        Wait.until(() -> skins(f) == 24);
        assertEquals(3, f.page);
        int size = f.items.size();
        f.onSkinListLoaded(f.lastData, false, false);
        assertEquals(size, f.items.size());
        assertEquals(3, f.page);
    }

    private static PanicBuyBean endingInTwoSeconds() {
        // The end time is two seconds from now, in the local-time text format the bean parses.
        // Gson's lenient reader accepts the unquoted names and single quotes.
        String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 2000));
        return new Gson().fromJson("{status:true,currentSessionInfo:{status:1,endTime:'" + end + "'}}", PanicBuyBean.class);
    }

    @Test
    public void panicBuyHeaderCountsDownAndEndsButNotAfterDestroy() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ContentFragment f = tab0(controller.get());
        Wait.until(() -> f.items.get(0) instanceof PanicBuyBean);
        PanicBuyBean head = (PanicBuyBean) f.items.get(0);
        TextView countdown = f.dataBinding.recyclerViewContent.getChildAt(0).findViewById(R.id.tvCountdown);
        String shown = countdown.getText().toString();
        assertTrue(shown, shown.matches("\\d\\d:\\d\\d:\\d\\d"));
        // Two seconds of looper time must change the shown HH:MM:SS text.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNotEquals(shown, countdown.getText().toString());

        PanicBuyBean ending = endingInTwoSeconds();
        f.startCountdown(ending);
        // Three seconds pass the two-second end, so the countdown finishes: it shows the loading
        // text and clears status. The header is then replaced by a newly fetched bean, neither the
        // ending one nor the first one.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("加载中...", ending.getCountdownTime());
        assertFalse(ending.isStatus());
        Wait.until(() -> f.items.get(0) != ending && f.items.get(0) != head);

        PanicBuyBean off = new Gson().fromJson("{status:false,currentSessionInfo:{status:1}}", PanicBuyBean.class);
        // A bean with status false shows the finished-session text and the goodbye text, and is
        // placed at position 0 as is.
        f.onPanicBuyChanged(off);
        assertEquals(activity.getString(R.string.mall_item_head_finish), off.getCurrentSessionInfo().getSession());
        assertEquals(activity.getString(R.string.mall_item_head_goodbye), off.getCountdownTime());
        assertSame(off, f.items.get(0));

        PanicBuyBean last = endingInTwoSeconds();
        f.startCountdown(last);
        // Once the activity is destroyed, ticks stop, so three seconds later the bean has not
        // reached the ended text.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNotEquals("加载中...", last.getCountdownTime());
    }

    @Test
    public void noticesShowWithSpeakerIcon() {
        ContentFragment f = tab0();
        Wait.until(() -> f.dataBinding.rvBanner.getText().toString().contains("星海战纪新皮肤上架"));
        // Index 0 of getCompoundDrawables is the left drawable, where the icon sits.
        assertNotNull(f.dataBinding.rvBanner.getCompoundDrawables()[0]);
    }

    @Test
    public void quotaReachesItemsAndExchangeUpdatesIt() {
        ContentFragment f = tab0();
        // The first item starts at 120 diamonds and exchanging it leaves 60. The second item's
        // exchange is refused with a toast and leaves the quota at 60.
        Wait.until(() -> text(item(f, "星海·流光"), R.id.tvQuota).equals("我的钻石 120"));
        item(f, "星海·流光").findViewById(R.id.tvOperatingBtn).performClick();
        Wait.until(() -> text(item(f, "星海·流光"), R.id.tvQuota).equals("我的钻石 60"));
        item(f, "星海·夜航").findViewById(R.id.tvOperatingBtn).performClick();
        Wait.until(() -> "钻石不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(60, UserQuotaManager.getInstance().getUserQuota().getUserDiamond());
    }

    @Test
    public void guideOnFirstButtonExchangesOnceTapped() {
        ContentFragment f = tab0();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The guide overlay joins the content view as its second child. The stub controller adds
        // the tappable highlight as the overlay's last child, so clicking it runs the exchange and
        // removes the guide.
        Wait.until(() -> content.getChildCount() == 2);
        ViewGroup overlay = (ViewGroup) content.getChildAt(1);
        overlay.getChildAt(overlay.getChildCount() - 1).performClick();
        assertEquals(1, content.getChildCount());
        Wait.until(() -> text(item(f, "星海·流光"), R.id.tvQuota).equals("我的钻石 60"));
        // Rebinding the list afterwards must not show the guide again.
        f.refreshAdapter();
        ShadowLooper.idleMainLooper();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void adsFillComputedSlotsNeverSideBySide() {
        ContentFragment f = tab0();
        assertEquals(20, f.pageSize);
        int ads = 0;
        for (int i = 0; i < f.items.size(); i++) {
            BaseCustomViewModel item = f.items.get(i);
            if (item instanceof MallAdBean) {
                ads++;
                assertNotNull(((MallAdBean) item).getAdView());
                // Index 0 holds the header, so an ad always has a predecessor to check.
                assertFalse(f.items.get(i - 1) instanceof MallAdBean);
            }
        }
        // A page of 20 skins carries 4 ads. A second page of 20 ids adds 4 more, 8 in all.
        assertEquals(4, ads);

        List<GameSkinListBean.DataBean> next = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            next.add(new Gson().fromJson("{id:" + (9000 + i) + "}", GameSkinListBean.DataBean.class));
        }
        f.onSkinListLoaded(next, false, false);
        assertEquals(8, f.items.stream().filter(i -> i instanceof MallAdBean).count());
    }

    @Test
    public void adIndexFollowsHeaderAndSkipsNeighbours() {
        ContentFragment f = tab0();
        f.adProbability = 0;
        // With the header at index 0, the first ad slot is 6. Once the header is removed below, it
        // is 5.
        assertEquals(6, f.calcAdIndex(1));
        int size = f.items.size();
        int firstAd = 0;
        while (!(f.items.get(firstAd) instanceof MallAdBean)) {
            firstAd++;
        }
        assertTrue(f.isPrevAd(firstAd + 1, f.getDataCount()));
        assertTrue(f.isNextAd(firstAd - 1, f.getDataCount()));
        // (firstAd + 1) / 6 maps the ad's position to its slot number; e.g. 6 gives (6 + 1) / 6 =
        // 1. Inserting into a slot that is already taken leaves the size unchanged.
        f.insertAdAt((firstAd + 1) / 6);
        assertEquals(size, f.items.size());
        f.items.remove(0);
        assertEquals(5, f.calcAdIndex(1));
    }

    @Test
    public void searchListsMatchesInOneColumnAndEmptyKeywordAsksNothing() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // An empty keyword must send no request, so after half a second the adapter is still
        // empty.
        search.search("");
        ContentFragment f = (ContentFragment) search.getSupportFragmentManager().getFragments().get(0);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(f.adapter.getData().isEmpty());
        f.setGameName("幻域");
        // A direct keyword search gives three items in one column. GridLayoutManager extends
        // LinearLayoutManager, so the second check rules the grid out.
        f.loadSkinList(true);
        Wait.until(() -> f.adapter.getItemCount() == 3);
        assertTrue(f.dataBinding.recyclerViewContent.getLayoutManager() instanceof LinearLayoutManager);
        assertFalse(f.dataBinding.recyclerViewContent.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void singleColumnModeHasNoBannerOrHeaderShowsEmptyViewAndReloadsSixItems() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.search("无此皮肤");
        ContentFragment f = (ContentFragment) search.getSupportFragmentManager().getFragments().get(0);
        // An unmatched keyword shows the empty view and hides the notice banner, and load-more
        // does not start.
        Wait.until(() -> f.dataBinding.nullDataInclude.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, f.dataBinding.rvBanner.getVisibility());
        assertFalse(f.dataBinding.refreshLayout.autoLoadMore());
        search.search("星海");
        Wait.until(() -> f.adapter.getItemCount() == 6);
        assertEquals(View.GONE, f.dataBinding.nullDataInclude.getVisibility());
        // Search mode pages by 6 and puts no panic-buy header at the top.
        assertEquals(6, f.pageSize);
        assertFalse(f.adapter.getData().get(0) instanceof PanicBuyBean);
    }

    @Test
    public void recreatedPageReloadsAndEmptyListRefetchesOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tab0(controller.get());
        Bundle state = new Bundle();
        // The saved Bundle rebuilds the activity and its fragments from state instead of from
        // scratch.
        controller.saveInstanceState(state).pause().stop().destroy();
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup(state);
        MallFragment mall = (MallFragment) again.get().getSupportFragmentManager().getFragments().get(0);
        // The first-tab fragment is picked out of the child fragment manager by its gameName.
        ContentFragment f = (ContentFragment) mall.getChildFragmentManager().getFragments().stream()
                .filter(c -> "starsea".equals(((ContentFragment) c).gameName)).findFirst().get();
        Wait.until(() -> skins(f) == 20 && f.items.get(0) instanceof PanicBuyBean);
        // With the list emptied, pausing and resuming must fetch skins again.
        f.items.clear();
        again.pause().resume();
        Wait.until(() -> skins(f) > 0);
    }
}
