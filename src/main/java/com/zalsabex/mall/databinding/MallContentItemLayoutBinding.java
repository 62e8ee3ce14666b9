/*
 * Binds one skin card: the constructor finds the name, price, quota and action views, and
 * setDataBean stores the bean and writes the name and price. The quota text and the action's click
 * are set by MallSkinListAdapter, because they depend on the shared quota and the view model
 * rather than on the bean.
 */
package com.zalsabex.mall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalsabex.mall.R;
import com.zalsabex.mall.bean.GameSkinListBean;

/** Binding of mall_content_item_layout. */
public class MallContentItemLayoutBinding extends ViewDataBinding {
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView tvQuota;
    public final TextView tvOperatingBtn;
    private GameSkinListBean.DataBean dataBean;

    public MallContentItemLayoutBinding(View root) {
        super(root);
        tvName = root.findViewById(R.id.tvName);
        tvPrice = root.findViewById(R.id.tvPrice);
        tvQuota = root.findViewById(R.id.tvQuota);
        tvOperatingBtn = root.findViewById(R.id.tvOperatingBtn);
    }

    public GameSkinListBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(GameSkinListBean.DataBean dataBean) {
        this.dataBean = dataBean;
        tvName.setText(dataBean.getSkinName());
        tvPrice.setText(dataBean.getDiamond() + " 钻石");
    }
}
