/*
 * Shows CDK items from a list the adapter owns. setData replaces or appends rows and rebinds
 * everything, and binding an item wires its exchange button to the view model. The first time item
 * 0 is bound, its binding is handed to the view model's guide, once per adapter instance.
 */
package com.zalsabex.cdk.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.cdk.bean.CDKPageBean;
import com.zalsabex.cdk.viewModel.CDKViewModel;
import com.zalsabex.mall.R;
import com.zalsabex.mall.databinding.MallCdkAdapterItemLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/** CDK items; each button exchanges its item, and the first item gets the guide, once. */
public class CDKAdapter extends RecyclerView.Adapter<CDKAdapter.Holder> {
    private final CDKViewModel viewModel;
    private final List<CDKPageBean.SkinListBean> data = new ArrayList<>();
    private boolean guideAsked;

    public CDKAdapter(CDKViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setData(List<CDKPageBean.SkinListBean> list, boolean replace) {
        if (replace) {
            data.clear();
        }
        // Appending after a false replace keeps earlier pages. For example, 10 rows plus a page of
        // 10 gives 20.
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new MallCdkAdapterItemLayoutBinding(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_cdk_adapter_item_layout, parent, false)));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MallCdkAdapterItemLayoutBinding binding = holder.binding;
        binding.setSkinListBean(data.get(position));
        // The listener is set on every bind because holders are reused, so a click always uses the
        // binding's current item.
        binding.tvExchange.setOnClickListener(v -> viewModel.onCDKItemExchangeClick(binding));
        // guideAsked stops repeats when item 0 is bound again after scrolling.
        if (position == 0 && !guideAsked) {
            guideAsked = true;
            viewModel.guide(binding);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final MallCdkAdapterItemLayoutBinding binding;

        Holder(MallCdkAdapterItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
