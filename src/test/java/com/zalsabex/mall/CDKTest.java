/*
 * Robolectric tests of the CDK centre, run as MainActivity with the cdk extra so it hosts
 * CDKFragment. Each test starts once the first page of items and the user quota have loaded;
 * assertions read the page binding, the route calls recorded in Routes.calls and the events logged
 * under the Analytics tag.
 */
package com.zalsabex.mall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalsabex.cdk.bean.CDKExchangeBean;
import com.zalsabex.cdk.ui.CDKExchangeRecordActivity;
import com.zalsabex.cdk.ui.CDKFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.feature.cdk.UserQuotaManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CDKTest {
    private MainActivity activity;
    private CDKFragment page;

    @Before
    public void openCdkCentre() {
        // Routes are registered before the activity starts, so calls made during the page load,
        // such as the reward, are recorded.
        Routes.register();
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("cdk", true)).setup().get();
        page = (CDKFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Tests read items by position and the quota-based labels, and the two arrive from
        // separate loads, so both are awaited.
        Wait.until(() -> list().getAdapter().getItemCount() > 0 && UserQuotaManager.getInstance().getUserQuota() != null);
    }

    private RecyclerView list() {
        return page.mDataBinding.recyclerView;
    }

    private String diamonds() {
        return page.mDataBinding.tvDiamond.getText().toString();
    }

    private void exchange(int position) {
        // Draining the main looper first lays out pending rows; the child index equals the adapter
        // position only while the list is scrolled to the top, as it is here.
        ShadowLooper.idleMainLooper();
        list().getChildAt(position).findViewById(R.id.tvExchange).performClick();
    }

    private static List<String> events() {
        return ShadowLog.getLogsForTag("Analytics").stream().map(l -> l.msg).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void pageShowsDiamondsItemsAndRewardsNewUser() {
        assertEquals("钻石 120", diamonds());
        assertEquals(10, list().getAdapter().getItemCount());
        // The reward is routed once during the page load, with both of its arguments recorded.
        assertEquals("[sendRewards[50, 0]]", Routes.calls.toString());
    }

    @Test
    public void quotaIsShownAndHeld() {
        Wait.until(() -> page.mDataBinding.tvActive.getText().toString().equals("活跃度 40"));
        assertEquals(120, UserQuotaManager.getInstance().getUserQuota().getUserDiamond());
    }

    @Test
    public void exchangeSucceedsShowsCdKeyAndReloads() {
        exchange(0);
        // A success shows the dialog and then reloads: the balance falls from 120 to 60, so the
        // first item costs 60.
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentByTag("ExchangeSuccessDialog") != null);
        Wait.until(() -> diamonds().equals("钻石 60"));
        assertTrue(events().contains("cdk_exchange_success"));
    }

    @Test
    public void exchangeRefusedRoutesShortfallOrActivity() {
        exchange(3);
        // Item 3 is refused for lack of diamonds and routes the shortfall; item 4 is refused
        // otherwise and routes a failure whose last argument is blank.
        Wait.until(() -> Routes.calls.contains("lackOfDiamonds[26, 30, 180]"));
        assertTrue(events().contains("cdk_exchange_failure"));
        exchange(4);
        assertTrue(Routes.calls.contains("exchangeFailure[18, 17, ]"));
        // A negative wantage of -3 is routed as 0.
        page.viewModel.lackOfDiamonds(new Gson().fromJson("{wantage:-3}", CDKExchangeBean.class));
        assertTrue(Routes.calls.contains("lackOfDiamonds[26, 30, 0]"));
    }

    @Test
    public void peripheryItemOpensWebPageWithSkinId() {
        exchange(2);
        Intent web = Wait.started();
        // The periphery item opens a web page rather than exchanging, passing its skin id as a
        // parameter.
        assertEquals("&skinId=1103", web.getStringExtra("parameter"));
        assertTrue(events().contains("periphery_exchange"));
    }

    @Test
    public void getDiamondsRoutesGapOncePerDoubleTap() {
        Routes.calls.clear();
        // The looper runs one second ahead before the taps; of the two quick taps that follow,
        // only one is routed, as the single recorded call shows.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.mDataBinding.tvGetDiamond.performClick();
        page.mDataBinding.tvGetDiamond.performClick();
        assertEquals("[getDiamonds[26, 30, 80]]", Routes.calls.toString());
        assertTrue(events().contains("cdk_get_diamond"));
    }

    @Test
    public void receiveDiamondsResetsPageAndReloads() {
        // Receiving diamonds sends paging back to 1 and reloads, after which the balance reads
        // 150.
        page.viewModel.setPage(3);
        page.viewModel.receiveDiamonds();
        assertEquals(1, page.viewModel.getPage());
        Wait.until(() -> diamonds().equals("钻石 150"));
    }

    @Test
    public void payOrderKeepsOrderId() {
        // A null prepay id records no order id; a non-null one becomes wechatOrderID.
        page.viewModel.payOrder("pay", null, 1, "partner");
        assertEquals("", page.viewModel.wechatOrderID);
        page.viewModel.payOrder("pay", "prepay-7", 1, "partner");
        assertEquals("prepay-7", page.viewModel.wechatOrderID);
    }

    @Test
    public void guideTapExchangesAndLoadMoreAddsNextPage() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The guide overlay is a second child of the content frame; tapping its last child
        // exchanges the item and removes the overlay.
        Wait.until(() -> content.getChildCount() == 2);
        ViewGroup overlay = (ViewGroup) content.getChildAt(1);
        overlay.getChildAt(overlay.getChildCount() - 1).performClick();
        assertEquals(1, content.getChildCount());
        Wait.until(() -> diamonds().equals("钻石 60"));
        // Loading more appends a second page of ten items, raising the count to 20 and the view
        // model's page to 2.
        page.mDataBinding.refreshLayout.autoLoadMore();
        Wait.until(() -> list().getAdapter().getItemCount() == 20);
        assertEquals(2, page.viewModel.getPage());
    }

    @Test
    public void recordsListNewestExchange() {
        // Item 1 costs 80 (120 falls to 40), and the records screen then lists that single
        // exchange, starting with the item's name.
        exchange(1);
        Wait.until(() -> diamonds().equals("钻石 40"));
        page.mDataBinding.tvRecords.performClick();
        CDKExchangeRecordActivity records = Robolectric.buildActivity(CDKExchangeRecordActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView rows = records.findViewById(R.id.listView);
        Wait.until(() -> rows.getAdapter() != null);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(rows.getAdapter().getItem(0).toString().startsWith("星海·夜航"));
    }
}
