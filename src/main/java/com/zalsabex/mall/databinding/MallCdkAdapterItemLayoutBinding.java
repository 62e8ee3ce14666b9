/*
 * Binds one CDK skin row: the constructor finds the three text views, and setSkinListBean keeps
 * the bean and writes the name and price lines from it. tvExchange gets no text or click here; its
 * click is wired outside this binding.
 */
package com.zalsabex.mall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalsabex.cdk.bean.CDKPageBean;
import com.zalsabex.mall.R;

/** Binding of mall_cdk_adapter_item_layout. */
public class MallCdkAdapterItemLayoutBinding extends ViewDataBinding {
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView tvExchange;
    private CDKPageBean.SkinListBean skinListBean;

    public MallCdkAdapterItemLayoutBinding(View root) {
        super(root);
        tvName = root.findViewById(R.id.tvName);
        tvPrice = root.findViewById(R.id.tvPrice);
        tvExchange = root.findViewById(R.id.tvExchange);
    }

    public CDKPageBean.SkinListBean getSkinListBean() {
        return skinListBean;
    }

    public void setSkinListBean(CDKPageBean.SkinListBean skinListBean) {
        this.skinListBean = skinListBean;
        // Concatenation turns a null name or attribute into the text "null" rather than throwing;
        // a null bean throws.
        tvName.setText(skinListBean.getSkinName() + " · " + skinListBean.getSkinAttributes());
        tvPrice.setText(skinListBean.getDiamond() + " 钻石 / 活跃 " + skinListBean.getSkinActive());
    }
}
