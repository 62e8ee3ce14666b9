/*
 * Binding of the CDK centre page: the constructor finds the balance labels, the get-diamond and
 * records buttons and the refreshable list. Three setters push data separately because the page
 * bean, the quota and the view model arrive at different times; only the page bean is stored.
 */
package com.zalsabex.mall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalsabex.cdk.bean.CDKPageBean;
import com.zalsabex.cdk.viewModel.CDKViewModel;
import com.zalsabex.mall.R;
import com.zalsabex.mall.bean.UserQuotaBean;

/** Binding of mall_cdk_fragment_layout. */
public class MallCdkFragmentLayoutBinding extends ViewDataBinding {
    public final TextView tvDiamond;
    public final TextView tvActive;
    public final TextView tvGetDiamond;
    public final TextView tvRecords;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    private CDKPageBean cdkPageBean;

    public MallCdkFragmentLayoutBinding(View root) {
        super(root);
        tvDiamond = root.findViewById(R.id.tvDiamond);
        tvActive = root.findViewById(R.id.tvActive);
        tvGetDiamond = root.findViewById(R.id.tvGetDiamond);
        tvRecords = root.findViewById(R.id.tvRecords);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public CDKPageBean getCdkPageBean() {
        return cdkPageBean;
    }

    public void setCdkPageBean(CDKPageBean cdkPageBean) {
        this.cdkPageBean = cdkPageBean;
        // Needs non-null user diamond info; the diamond label follows the page bean and the
        // activity label follows setUserQuotaBean, so the two may reflect different loads.
        tvDiamond.setText("钻石 " + cdkPageBean.getUserDiamondInfo().getCurrentDiamond());
    }

    public void setUserQuotaBean(UserQuotaBean userQuotaBean) {
        tvActive.setText("活跃度 " + userQuotaBean.getUserActive());
    }

    public void setViewModel(CDKViewModel viewModel) {
        // Each call replaces the listener, so only the view model bound last handles the tap.
        tvGetDiamond.setOnClickListener(v -> viewModel.getDiamondClick());
    }
}
