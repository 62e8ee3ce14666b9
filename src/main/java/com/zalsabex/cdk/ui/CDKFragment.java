/*
 * Fragment for the CDK exchange page. All setup waits for the first visible resume: onLazyLoad
 * gives the view model the binding and context, builds the adapter, and wires load more and the
 * records link. Every show after that refreshes the quota. Item rows arrive through showSkinList,
 * and the first row's exchange button can get a one-time guide.
 */
package com.zalsabex.cdk.ui;

import android.content.Intent;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.dn.drouter.ARouteHelper;
import com.obvadex.base.fragment.MvvmLazyFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.zalsabex.cdk.adapter.CDKAdapter;
import com.zalsabex.cdk.bean.CDKPageBean;
import com.zalsabex.cdk.viewModel.CDKViewModel;
import com.zalsabex.mall.R;
import com.zalsabex.mall.databinding.MallCdkAdapterItemLayoutBinding;
import com.zalsabex.mall.databinding.MallCdkFragmentLayoutBinding;

import java.util.List;

import app.feature.cdk.view.CDKPageView;

/** CDK exchange centre: diamonds, activity, the CDK items with load more, and the records page. */
public class CDKFragment extends MvvmLazyFragment<MallCdkFragmentLayoutBinding, CDKViewModel> implements CDKPageView {
    private CDKAdapter adapter;
    private Controller guideHelper;

    @Override
    public int getLayoutId() {
        return R.layout.mall_cdk_fragment_layout;
    }

    @Override
    public CDKViewModel createViewModel() {
        // Scoped to this fragment, so the same view model survives configuration changes.
        return ViewModelProviders.of(this).get(CDKViewModel.class);
    }

    /**
     * Overrides the hook itself, so the base lazyLoad is never called.
     */
    @Override
    public void onLazyLoad() {
        viewModel.setDataBinding(mDataBinding);
        viewModel.initModel(getActivity());
        ARouteHelper.bind(viewModel);
        adapter = new CDKAdapter(viewModel);
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDataBinding.recyclerView.setAdapter(adapter);
        mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Pull to refresh is off; only loading more pages is enabled.
        mDataBinding.refreshLayout.setEnableRefresh(false);
        mDataBinding.refreshLayout.setOnLoadMoreListener(layout -> {
            // The page moves up before the request. From page 1, the next call therefore asks for
            // page 2, and showSkinList appends the result.
            viewModel.setPage(viewModel.getPage() + 1);
            viewModel.cdkPageInfo(viewModel.getCount(), viewModel.getPage(), 2);
            // Ends the footer animation after 1000 ms, whatever the reply.
            layout.finishLoadMore(1000);
        });
        mDataBinding.tvRecords.setOnClickListener(v -> startActivity(new Intent(getActivity(), CDKExchangeRecordActivity.class)));
    }

    @Override
    public void onVisible() {
        // Runs on every show, including the first right after onLazyLoad. Because onVisible is
        // overridden, onResumeData is not called.
        viewModel.getUserQuota();
    }

    @Override
    public void showSkinList(List<CDKPageBean.SkinListBean> data) {
        // Page 1 replaces the list, and any later page appends to it.
        adapter.setData(data, viewModel.getPage() == 1);
    }

    @Override
    public void guide(MallCdkAdapterItemLayoutBinding bind) {
        // Tapping the highlight both exchanges the item and closes the guide. show has assigned
        // guideHelper before any tap can happen.
        HighlightOptions options = new HighlightOptions.Builder().setOnClickListener(v -> {
            viewModel.onCDKItemExchangeClick(bind);
            guideHelper.remove();
        }).build();
        GuidePage page = GuidePage.newInstance()
                .addHighLightWithOptions(bind.tvExchange, HighLight.Shape.ROUND_RECTANGLE, 5, 5, options)
                .setLayoutRes(R.layout.mall_guide_get_reward_layout);
        // The label together with a show count of 1 lets the guide library limit how often this
        // guide appears.
        guideHelper = NewbieGuide.with(getActivity()).setLabel("cdkguide").setShowCounts(1).addGuidePage(page).show();
    }
}
