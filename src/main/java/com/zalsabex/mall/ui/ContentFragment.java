/*
 * Shows one game's skin list in a RecyclerView, either as a single unpaged column (sourceType 1)
 * or as a two-column grid that pages through load-more. ContentViewModel fetches the data and
 * answers through the ContentView callbacks. Those callbacks merge each page into the shared items
 * list, which keeps an optional PanicBuyBean header at index 0 and mixes in MallAdBean entries
 * spaced by the AdConfig cycle. lazyLoad reads the ad config before the first request because
 * pageSize comes from it. Saved state carries the marker 500 so that onResumeData rebuilds the
 * view after the page is recreated.
 */
package com.zalsabex.mall.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.dn.drouter.ARouteHelper;
import com.dn.sdk.AdLoadManager;
import com.dn.sdk.listener.IAdNewsFeedListener;
import com.obvadex.base.fragment.MvvmLazyFragment;
import com.obvadex.common.contract.BaseCustomViewModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zalsabex.mall.R;
import com.zalsabex.mall.adapter.MallSkinListAdapter;
import com.zalsabex.mall.bean.GameSkinListBean;
import com.zalsabex.mall.bean.MallAdBean;
import com.zalsabex.mall.bean.PanicBuyBean;
import com.zalsabex.mall.bean.UserQuotaBean;
import com.zalsabex.mall.databinding.MallContentFragmentLayoutBinding;
import com.zalsabex.mall.databinding.MallContentItemLayoutBinding;
import com.zalsabex.mall.viewModel.ContentViewModel;

import app.ad.core.config.AdConfig;
import app.ad.core.model.NewsFeedAd;
import app.common.core.util.DateUtil;
import app.common.core.util.TimeFormatUtil;
import app.common.support.log.ErrorReporter;
import app.common.support.log.LogUtil;
import app.mall.view.contract.ContentView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * 皮肤商城：皮肤列表
 */

public class ContentFragment extends MvvmLazyFragment<MallContentFragmentLayoutBinding, ContentViewModel> implements ContentView {

    /**
     * Backing list handed to the adapter through setNewData: an optional PanicBuyBean at index 0,
     * then skin DataBeans with MallAdBean entries between them.
     */
    public ArrayList<BaseCustomViewModel> items = new ArrayList<>();
    /**
     * Compared with each new response by size and first id to spot the same page being returned
     * twice.
     */
    public List<GameSkinListBean.DataBean> lastData;//上次返回的数据
    /**
     * Only one countdown runs at a time; it is cancelled before a new one starts and in onDestroy.
     */
    public CountDownTimer countDownTimer;
    public MallSkinListAdapter adapter;
    //500：页面被回收后恢复
    public int savedState;
    public String gameName = "";
    //为1时单列显示，不加载更多
    public int sourceType = 0;
    /**
     * Number of the next page to request. It becomes 2 after a clearing load and goes up by one
     * only when a response is not a repeat.
     */
    public int page = 1;
    /**
     * Default page size. loadAdConfig replaces it with cycleLength minus adSlots, and only a
     * response of exactly this size gets ads inserted.
     */
    public int pageSize = 20;
    /**
     * 0 marks the tab with the panic-buy header and the exchange guide; reloadPage sets it to 100.
     */
    public int tabIndex = -1;
    //游戏id
    public int gameId = 0;
    public Controller guideHelper;
    /**
     * Loaded ads waiting to be placed, always taken from the front.
     */
    public List<MallAdBean> adCache = new ArrayList<>();
    public int cycleLength = 0;
    /**
     * Number of list positions between ad slots; 0 turns ad insertion off.
     */
    public int adInterval = 0;
    /**
     * Percent chance compared with a 1..99 roll in calcAdIndex; a hit moves the ad one position
     * earlier.
     */
    public int adProbability=0;
    /**
     * Ads per cycle, cycleLength / adInterval, and 0 unless both values are non-zero.
     */
    public int adSlots=0;
    /**
     * Cleared after the first normal onResumeData, so the empty-list retry there skips the first
     * resume.
     */
    public boolean firstLoad=true;
    /**
     * Reports 0 whatever the sourceType field holds.
     */
    @Override
    public int getSourceType() {
        return 0;
    }

    public ContentFragment() {
    }

    /**
     * onCreate overwrites this value when it restores saved state.
     */
    public ContentFragment(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Returns this so that the setters can be chained while the fragment is being built.
     */
    public ContentFragment setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        return this;
    }

    /**
     * Sends no request until a game name is set. The reply comes back in onSkinListLoaded, where
     * clear=true replaces the list instead of appending to it.
     */
    public void loadSkinList(boolean clear) {
        if (!gameName.isEmpty() && viewModel != null) {
            viewModel.getGameSkinList(gameId, sourceType, gameName, page, pageSize, clear);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mall_content_fragment_layout;
    }

    /**
     * Rebuilds the adapter, layout manager and refresh footer. It runs on the first lazy load and
     * again after a restore, and clearing savedState makes later resumes take the normal path.
     */
    public final void initView() {

        if (viewModel == null || dataBinding == null) return;

        savedState = 0;
        viewModel.initModel(getActivity());
        ARouteHelper.bind("com.zalsabex.mall.viewModel.ContentViewModel", viewModel);

        // Adapter layout mode: sourceType 1 gives 1, tab 0 gives 2 (grid with header), and any
        // other tab gives 0.
        int listType = 0;
        if (sourceType == 1) {
            listType = 1;
        } else if (tabIndex == 0) {
            listType = 2;
        }
        adapter = new MallSkinListAdapter(viewModel, listType);
        dataBinding.recyclerViewContent.setAdapter(adapter);
        if (sourceType != 1) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            //防止头部被分配一个Span
            if (tabIndex == 0) {
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        // Only position 0, where the panic-buy header sits, takes both columns.
                        return i == 0 ? 2 : 1;
                    }
                });
            }
            dataBinding.recyclerViewContent.setLayoutManager(gridLayoutManager);
        } else {
            dataBinding.recyclerViewContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        dataBinding.recyclerViewContent.setHasFixedSize(true);
        dataBinding.recyclerViewContent.setNestedScrollingEnabled(false);
        // Adds a SpacingDecoration on each call, so a restore that runs initView again adds
        // another one.
        dataBinding.recyclerViewContent.addItemDecoration(new SpacingDecoration());

        ClassicsFooter footer = new ClassicsFooter(getActivity());
        footer.setSpinnerStyle(SpinnerStyle.FixedFront);
        dataBinding.refreshLayout.setRefreshFooter(footer);
        // Pull-to-refresh is off. Load-more is on only for paged lists and fires on its own when
        // the end is reached.
        dataBinding.refreshLayout.setEnableRefresh(false);
        dataBinding.refreshLayout.setEnableLoadMore(sourceType != 1);
        dataBinding.refreshLayout.setEnableAutoLoadMore(true);
        dataBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Requests page without clearing; page was already advanced by the previous
                // onSkinListLoaded.
                loadSkinList(false);
            }
        });

        if (sourceType == 1) {
            dataBinding.rvBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGuideIfNeeded(MallContentItemLayoutBinding viewDataBinding) {
        // Tabs below 1, including the default -1, can show the guide.
        if (tabIndex > 0) return;
        showExchangeGuide(viewDataBinding);
    }

    /**
     * Builds a guide that highlights the item's operating button and is shown only once. Tapping
     * the highlight runs the exchange for the bound bean and then closes the guide through the
     * stored controller.
     */
    public void showExchangeGuide(MallContentItemLayoutBinding viewDataBinding) {
        HighlightOptions.Builder optionsBuilder = new HighlightOptions.Builder();
        optionsBuilder.setOnClickListener(view -> {
            if (viewModel != null) {
                viewModel.onExchangeClick(viewDataBinding.getDataBean());
                if (guideHelper != null) {
                    guideHelper.remove();
                }
            }
        });

        HighlightOptions options = optionsBuilder.build();
        Builder guideBuilder = NewbieGuide.with(getActivity());
        guideBuilder.setLabel("v10guide4");
        guideBuilder.setShowCounts(1);
        guideBuilder.alwaysShow(false);
        GuidePage guide = GuidePage.newInstance();
        guide.addHighLightWithOptions(viewDataBinding.tvOperatingBtn, HighLight.Shape.ROUND_RECTANGLE, 5, 5, options);
        guide.setLayoutRes(R.layout.mall_guide_get_reward_layout, viewDataBinding.tvOperatingBtn.getId());
        guideBuilder.addGuidePage(guide);
        guideBuilder.setOnGuideChangedListener(new OnGuideChangedListener() {
            @Override
            public void onShowed(Controller guideController) {
            }

            @Override
            public void onRemoved(Controller guideController) {

            }
        });
        // Kept so that the highlight's click handler can remove the guide.
        guideHelper = guideBuilder.show();
    }

    /**
     * Fills the scrolling notice bar with the given texts; it does nothing once the view binding
     * is gone.
     */
    public final void setupBanner(List<String> list) {
        if (dataBinding == null) return;
        dataBinding.rvBanner.setIcon(R.drawable.xiaolaba);
        dataBinding.rvBanner.setItemTextSize(12);
        dataBinding.rvBanner.setSimpleFunctionData(list);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Ad config comes first so that pageSize is already derived when loadSkinList(true) runs.
        loadAdConfig();
        initView();
        startPanicBuy();
        loadSkinList(true);
        // Binds again without the explicit key used in initView.
        ARouteHelper.bind(viewModel);
    }

    @Override
    public void onResumeData() {
        super.onResumeData();
        // 500 is only set by onCreate after a restore, so the view is rebuilt and reloaded from
        // the first page.
        if (savedState == 500) {
            initView();
            startPanicBuy();
            loadSkinList(true);
        } else {
            loadUserQuota();
            refreshAdapter();
            if (sourceType != 1) {
                loadNotifyList();
            }
            // If a previous load left the list empty, the header and the first page are requested
            // again.
            if(!firstLoad && items.size()==0){
                startPanicBuy();
                loadSkinList(true);
            }
            firstLoad=false;
        }
    }

    /**
     * Number of list entries apart from the panic-buy header; ads are counted.
     */
    public final int getDataCount(){
        int i = items.size();
        if(items!=null && items.size()>0 && items.get(0) instanceof PanicBuyBean){
            i--;
        }
        return i;
    }

    /**
     * Complete ad cycles covered so far. For cycleLength 24 and adInterval 6 (adSlots 4, pageSize
     * 20): after the first page (20 + 4) / 24 = 1; after 4 ads and a second page, (44 + 4) / 24 =
     * 2.
     */
    public final int getPageIndex() {
        return (getDataCount() + adSlots) / cycleLength;
    }

    @Override
    public void onComplete() {
        // Ends the load-more spinner.
        if (dataBinding.refreshLayout != null) {
            dataBinding.refreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Brings back the values written by onSaveInstanceState; the keys must match.
        if (savedInstanceState != null) {
            savedState = savedInstanceState.getInt("save_key_main");
            gameName = savedInstanceState.getString("mGameName");
            gameId = savedInstanceState.getInt("mId");
            sourceType = savedInstanceState.getInt("mBy");
            tabIndex = savedInstanceState.getInt("mTabIndex");
        }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    //当系统知道activity会被销毁时，会调用在此存储状态，状态被保存到bundle里
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //当页面被回收时，保存状态
        outState.putInt("save_key_main", 500);
        outState.putString("mGameName", gameName);
        outState.putInt("mId", gameId);
        outState.putInt("mBy", sourceType);
        outState.putInt("mTabIndex", tabIndex);
    }

    @Override
    public ContentViewModel createViewModel() {
        // Scoped to this fragment, so each tab gets its own ContentViewModel.
        return ViewModelProviders.of(this).get(ContentViewModel.class);
    }

    @Override
    public void onSkinListLoaded(List<GameSkinListBean.DataBean> data, boolean clear, boolean force) {
        if (dataBinding.refreshLayout != null) {
            dataBinding.refreshLayout.finishLoadMore(true);
        }
        if (sourceType == 1) {//不分页，整体替换列表
            //更新列表
            if (dataBinding == null || data == null || adapter == null) return;
            // An empty result hides the list and shows the empty-data view instead.
            dataBinding.refreshLayout.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
            dataBinding.nullDataInclude.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
            // The adapter gets its own list, not the caller's.
            List<GameSkinListBean.DataBean> dataBeans = new ArrayList<>();
            dataBeans.addAll(data);
            if (adapter != null) {
                adapter.setNewData(dataBeans);
            }
        } else {
            boolean fNewData = true;
            if (lastData != null) {
                // Example: the last response had 20 skins starting with id 7 and so does this one,
                // so it is treated as a repeat and replaces the tail instead of being added again.
                if (lastData.size() > 0 && data.size() > 0 && lastData.size() == data.size() && lastData.get(0).getId() == data.get(0).getId()) {//与上次数据相同，移除旧的数据
                    fNewData = false;
                }
            }

            try {
                // For a repeat, the last data.size() skins, and the ads between them, are removed
                // from the tail so the page is not appended twice. Any failure while removing is
                // swallowed and loading continues.
                if (!fNewData && items.size() >= data.size()) {
                    for (int i = 0; i < data.size(); i++) {
                        if (items.size() > 0 && items.remove(items.size() - 1) instanceof MallAdBean) {
                            // A removed ad does not count toward the data.size() skins, so the
                            // loop runs one more time.
                            i--;
                        }
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
            }

            if (fNewData) {
                // A repeat keeps the page number, so the next load-more asks for the same page.
                page = page + 1;
            }

            lastData = data;

            if (clear) {
                // Page 1 has just arrived, so the next load-more asks for page 2.
                page = 2;
                ArrayList<BaseCustomViewModel> head = new ArrayList<>();
                if (items.size() > 0 && items.get(0) instanceof PanicBuyBean) {
                    head.add(items.get(0));
                }
                items.clear();//清空时移除所有元素，只保留头部
                if (adapter.getData() != null) {
                    // The adapter may hold this same list, so its data is cleared as well.
                    adapter.getData().clear();
                }
                items.addAll(head);
            }
            // On tab 0 nothing is shown while the list is still empty, before the header or any
            // earlier page; any other tab always refreshes.
            boolean fNotify = (tabIndex == 0 && items.size() > 0) || tabIndex != 0;
            items.addAll(data);
            LogUtil.log("本页皮肤数：" + data.size());
            int dataSize=data.size();
            // Only a full page gets ads. A short last page, such as 12 of 20, is appended without
            // any.
            if(data!=null && dataSize>0 && dataSize==pageSize){
                insertAds();
            }

            //要list里有元素后再刷新列表
            if (fNotify && adapter != null) {
                adapter.setNewData(items);
                if (!fNewData) {
                    // After a repeat, rebinds up to the last five rows that were replaced.
                    adapter.notifyItemRangeChanged(Math.max(items.size() - 5, 0), Math.min(items.size(), 5));
                }
                if (force) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDataRefreshed() {
        if (dataBinding.refreshLayout != null) {
            dataBinding.refreshLayout.finishLoadMore(true);
        }
        if (tabIndex == 0 && items.size() > 0 && adapter != null) {
            adapter.setNewData(items);
        }
    }

    @Override
    public void onBannerLoaded(List<String> list) {
        setupBanner(list);
    }

    @Override
    public void onUserQuotaLoaded(UserQuotaBean quotaBean) {
        if (adapter != null) {
            adapter.setUserQuota(quotaBean);
        }
    }

    @Override
    public void onPanicBuyChanged(PanicBuyBean banner) {
        if (!banner.isStatus()) {
            if (banner.getCurrentSessionInfo() != null) {
                banner.getCurrentSessionInfo().setSession(getString(R.string.mall_item_head_finish));
                banner.setCountdownTime(getString(R.string.mall_item_head_goodbye));
            }
        } else {//开启倒计时
            startCountdown(banner);
        }

        if (items.size() > 0 && items.get(0) instanceof PanicBuyBean) {
            items.remove(0);
            items.add(0, banner);
        } else {
            items.add(0, banner);
        }
        // Redraws only on tab 0 and once the list holds more than the header and one other entry.
        boolean fRefreshHeader = tabIndex == 0 && items.size() > 2;
        if (fRefreshHeader && adapter != null) {
            adapter.setNewData(items);
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void notifyItemChanged(int position, @Nullable Object payloads) {
        // Passes the payload through, so the adapter can do a partial rebind.
        if (adapter != null) {
            adapter.notifyItemChanged(position, payloads);
        }
    }

    public void loadNotifyList() {
        if (viewModel != null) {
            viewModel.getNotifyList(gameName);
        }
    }

    public void loadUserQuota() {
        if (viewModel != null) {
            viewModel.getUserQuota();
        }
    }

    /**
     * Example: cycleLength 24 and adInterval 6 give adSlots 4 and pageSize 20, so each page plus
     * its ads fills one cycle. If either value is 0, the earlier pageSize and adSlots stay as they
     * are.
     */
    public final void loadAdConfig(){
        cycleLength = AdConfig.getInstance().getCycleLength();
        adInterval = AdConfig.getInstance().getAdInterval();
        adProbability=AdConfig.getInstance().getAdProbability();
        if (adInterval !=0 && cycleLength!=0){
            adSlots=cycleLength/adInterval;
            pageSize=cycleLength-adSlots;
        }
    }

    public void startPanicBuy() {
        // Only tab 0 of a paged list asks for the panic-buy banner.
        if (tabIndex == 0 && sourceType != 1) {
            viewModel.panicbuy();
        }
    }

    public ContentFragment setGameName(String gameName) {
        this.gameName = gameName;
        return this;
    }

    public ContentFragment setGameId(int gameId) {
        this.gameId = gameId;
        return this;
    }

    //重新获取限时抢购信息
    public void schedulePanicBuyRetry() {
        // Waits a random 0 to 2999 ms on a new thread and then calls startPanicBuy from that
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //睡眠：0-3000ms
                    Thread.sleep(new Random().nextInt(3000));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                startPanicBuy();
            }
        }).start();

    }

    //开始限时抢购倒计时
    public void startCountdown(PanicBuyBean entry) {
        // Status 2 counts down to the session start and status 1 to its end. Any other status
        // leaves millis at 0, so the banner shows 00:00:00.
        if (entry == null || entry.getCurrentSessionInfo() == null) return;

        int status = entry.getCurrentSessionInfo().getStatus();
        long millis = 0L;
        long now = Calendar.getInstance().getTimeInMillis();
        if (status == 2) {
            String source = entry.getCurrentSessionInfo().getStartTime();
            if (TextUtils.isEmpty(source)) {
                return;
            }
            millis = DateUtil.parseToMillis(source, "yyyy-MM-dd HH:mm:ss") - now;
        } else if (status == 1) {
            String source = entry.getCurrentSessionInfo().getEndTime();
            if (TextUtils.isEmpty(source)) {
                return;
            }
            millis = DateUtil.parseToMillis(source, "yyyy-MM-dd HH:mm:ss") - now;
        }

        // The old timer is cancelled even when the new countdown turns out to be zero or negative.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (millis <= 0) {
            entry.setCountdownTime("00:00:00");
            return;
        }

        // Ticks once a second. With an end time 90 s away, the first tick gives about 90000 ms,
        // which becomes 90 seconds before formatting.
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                entry.setCountdownTime(TimeFormatUtil.formatSeconds(second));
            }

            @Override
            public void onFinish() {
                // Marks the session closed, shows a loading text and fetches the banner again
                // after a random delay.
                entry.setStatus(false);
                entry.setCountdownTime("加载中...");
                schedulePanicBuyRetry();
            }
        }.start();
    }

    /**
     * Gives every item the same offsets on all four sides, so the gap between two neighbouring
     * cards is twice the single-side value.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int spacingHorizontal = getResources().getDimensionPixelSize(R.dimen.padding_6);
            int spacingVertical = getResources().getDimensionPixelSize(R.dimen.padding_3);
            outRect.set(spacingHorizontal, spacingVertical, spacingHorizontal, spacingVertical);
        }
    }

    public final void refreshAdapter(){
        if(adapter!=null){
            adapter.refresh();
        }
    }

    public final void replaceAdsWithCache(){
        // Swaps each ad entry that has no view for the next cached ad, in list order, until the
        // cache runs out, rebinding each changed position.
        for (int i=0;i<items.size();i++){
            if(items.get(i) instanceof MallAdBean){
                MallAdBean adBean = (MallAdBean) items.get(i);
                if(adBean.getAdView()==null && adCache.size()>0){
                    items.remove(i);
                    items.add(i,adCache.get(0));
                    adCache.remove(0);
                    if (adapter != null) {
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    public final void loadAdCache(){
        // When fewer than 5 ads are cached, asks for 5 more. On success they are added to the
        // cache and placeholder entries are filled at once.
        if (adCache.size() < 5) {
            LogUtil.log("加载自渲染广告小于5个，开启缓存");
            AdLoadManager.getInstance().loadNewsFeedCustomerRender(getActivity(), "YOUR_NEWS_FEED_AD_ID", 5, R.layout.mall_ad_item_layout, new IAdNewsFeedListener() {
                @Override
                public void success(List<NewsFeedAd> newsFeedAdBeans) {
                    for (int i = 0; i < newsFeedAdBeans.size(); i++) {
                        MallAdBean bean = new MallAdBean();
                        bean.setAdView(newsFeedAdBeans.get(i));
                        adCache.add(bean);
                    }
                    LogUtil.log("缓存自渲染广告 num：。。。。。。。。"+adCache.size());
                    replaceAdsWithCache();
                }

                @Override
                public void onError(String error) {
                    ErrorReporter.report("");
                }
            });
        }
    }

    public void reloadPage(){
        // 100 takes this fragment out of the tab-0 branches. The next request is page 1 with 6
        // items and is appended without clearing.
        tabIndex=100;
        page = 1;
        pageSize = 6;
        loadSkinList(false);
    }

    public final void insertAds(){
        // Skipped when ads are off, there are no slots per cycle, or the data does not yet reach
        // past the first interval.
        if (adInterval == 0) {
            return;
        }
        int dataCount=getDataCount();
        if (adSlots <= 0 || dataCount <= adInterval){
            return;
        }
        int pageIndex=getPageIndex();
        for (int i=0;i<adSlots;i++){
            // Each page takes the next adSlots slot numbers. For adSlots 4, pageIndex 1 gives num
            // 1..4, which calcAdIndex turns into about positions 6, 12, 18 and 24 when adInterval
            // is 6, and pageIndex 2 gives 5..8.
            int index=i+1+(pageIndex-1)*adSlots;
            insertAdAt(index);
        }
    }

    public final int calcAdIndex(int num){
        // Roll is 1..99. Example: adInterval 6, num 2 and the header present give 12, or 11 if the
        // roll is at most adProbability. Without the header both values are one lower.
        int roll=new Random().nextInt(99)+1;
        int index = adInterval*num;
        if (items != null && items.size() > 0 && !(items.get(0) instanceof PanicBuyBean)) {
            index-=1;
        }
        if(roll<=adProbability){
            index -=1;
        }
        return index;
    }

    public final boolean isAdAt(int index,int dataCount) {
        // Positions at or past dataCount count as not being an ad.
        if(index>=dataCount) return false;
        return items.get(index) instanceof MallAdBean;
    }

    public final boolean isPrevAd(int index,int dataCount) {
        // The position just before the slot, checked only when it is between 0 and dataCount.
        int prev = index - 1;
        boolean res = false;
        if (prev >= 0 && prev <= dataCount) {
            res = items.get(prev) instanceof MallAdBean;
        }
        return res;
    }

    public final boolean isNextAd(int index,int dataCount) {
        // The position just after the slot, checked only when it is below dataCount.
        int next = index + 1;
        boolean res=false;
        if (next >= 0) {
            if(next < dataCount){
                res = items.get(next) instanceof MallAdBean;
            }else {
                LogUtil.log("自渲染广告插入位，右侧无数据");
            }
        }
        return res;
    }

    public final void insertAdAt(int num) {
        // Skips the slot when it or either neighbour is already an ad. Otherwise it inserts a
        // cached ad or a placeholder with no view, which replaceAdsWithCache fills later. Each
        // insert then tops up the cache.
        LogUtil.log("加载自渲染广告");
        int index = calcAdIndex(num);
        LogUtil.log("加载自渲染广告index="+index);
        int dataCount=getDataCount();
        boolean cur = isAdAt(index,dataCount);
        boolean prev = isPrevAd(index,dataCount);
        boolean next = isNextAd(index,dataCount);
        if (cur || next || prev) {
            LogUtil.log("加载自渲染广告，当前或左右位置为广告");
            return;
        }

        if (adCache.size() > 0) {
            items.add(index, adCache.get(0));
            adCache.remove(0);
            LogUtil.log("加载自渲染广告成功");
        } else {
            MallAdBean bean= new MallAdBean();
            bean.setAdView(null);
            items.add(index,bean);
        }

        loadAdCache();
    }
}
