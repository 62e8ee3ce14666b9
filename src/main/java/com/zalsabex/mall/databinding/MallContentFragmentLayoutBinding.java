/*
 * Finds the views of one game's content page once, at construction: the notice banner, the
 * empty-data include, the refresh wrapper and the skin list. A field is null if the inflated
 * layout lacks its id, since findViewById returns null on a miss.
 */
package com.zalsabex.mall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalsabex.mall.R;

import app.common.widget.NoticeBannerView;

/** Binding of mall_content_fragment_layout. */
public class MallContentFragmentLayoutBinding extends ViewDataBinding {
    public final NoticeBannerView rvBanner;
    public final View nullDataInclude;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerViewContent;

    public MallContentFragmentLayoutBinding(View root) {
        super(root);
        rvBanner = root.findViewById(R.id.rvBanner);
        nullDataInclude = root.findViewById(R.id.nullDataInclude);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerViewContent = root.findViewById(R.id.recyclerViewContent);
    }
}
