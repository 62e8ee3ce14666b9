/*
 * Renders one mixed list of skin cards, ad slots and the panic-buy header in a RecyclerView; each
 * item's class picks its view type, holder and bind path. Skin cards read the shared quota, send
 * exchange taps to the ContentViewModel, and the first card hands its binding to the page view.
 * setUserQuota and refresh redraw every row, so a new quota reaches all shown cards.
 */
package com.zalsabex.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.common.contract.BaseCustomViewModel;
import com.zalsabex.mall.R;
import com.zalsabex.mall.bean.GameSkinListBean;
import com.zalsabex.mall.bean.MallAdBean;
import com.zalsabex.mall.bean.PanicBuyBean;
import com.zalsabex.mall.bean.UserQuotaBean;
import com.zalsabex.mall.databinding.MallContentItemLayoutBinding;
import com.zalsabex.mall.viewModel.ContentViewModel;

import java.util.ArrayList;
import java.util.List;

import app.ad.core.model.NewsFeedAd;
import app.mall.view.contract.ContentView;

/**
 * Skins, ad slots and the panic-buy header. The list handed to setNewData is kept, not copied.
 * The first skin asks the page for its guide, once. listType (1 single column, 2 with the header) needs
 * no handling here: the header is an item like the others.
 */
public class MallSkinListAdapter extends RecyclerView.Adapter<MallSkinListAdapter.Holder> {
    /**
     * The type is derived from the item's class in getItemViewType; any item that is neither a
     * header nor an ad falls through to TYPE_SKIN.
     */
    private static final int TYPE_SKIN = 0;
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_AD = 2;
    private final ContentViewModel viewModel;
    private List<BaseCustomViewModel> data = new ArrayList<>();
    private UserQuotaBean userQuota;
    /**
     * Latched once set and never reset, not even by setNewData, so rebinds, scrolls and new data
     * never ask for the guide again.
     */
    private boolean guideAsked;

    public MallSkinListAdapter(ContentViewModel viewModel, int listType) {
        this.viewModel = viewModel;
    }

    @SuppressWarnings("unchecked")
    public void setNewData(List<? extends BaseCustomViewModel> data) {
        this.data = (List<BaseCustomViewModel>) data;
        notifyDataSetChanged();
    }

    public List<BaseCustomViewModel> getData() {
        return data;
    }

    public void setUserQuota(UserQuotaBean userQuota) {
        this.userQuota = userQuota;
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        BaseCustomViewModel item = data.get(position);
        return item instanceof PanicBuyBean ? TYPE_HEAD : item instanceof MallAdBean ? TYPE_AD : TYPE_SKIN;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEAD) {
            // Header and ad holders carry a null binding; onBindViewHolder reads holder.binding
            // only on the skin branch, where it is always set.
            return new Holder(inflater.inflate(R.layout.mall_panic_head_layout, parent, false), null);
        }
        if (viewType == TYPE_AD) {
            // Ad slots are bare containers built in code; the ad view is attached at bind time
            // because a recycled slot may be handed a different ad.
            return new Holder(new FrameLayout(parent.getContext()), null);
        }
        MallContentItemLayoutBinding binding = new MallContentItemLayoutBinding(
                inflater.inflate(R.layout.mall_content_item_layout, parent, false));
        return new Holder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BaseCustomViewModel item = data.get(position);
        if (item instanceof PanicBuyBean) {
            PanicBuyBean head = (PanicBuyBean) item;
            TextView session = holder.itemView.findViewById(R.id.tvSession);
            TextView countdown = holder.itemView.findViewById(R.id.tvCountdown);
            // One runnable fills the header now and is handed to the bean, so each later
            // setCountdownTime redraws these two views without a rebind.
            Runnable show = () -> {
                session.setText(head.getCurrentSessionInfo() == null ? "" : head.getCurrentSessionInfo().getSession());
                countdown.setText(head.getCountdownTime());
            };
            show.run();
            // Replaces any earlier observer, so only the header view bound most recently follows
            // the countdown.
            head.setObserver(show);
        } else if (item instanceof MallAdBean) {
            FrameLayout slot = (FrameLayout) holder.itemView;
            // Clears whatever a recycled slot showed before, so a slot never holds two ads; a null
            // ad leaves it empty.
            slot.removeAllViews();
            NewsFeedAd ad = ((MallAdBean) item).getAdView();
            if (ad != null) {
                View adView = ad.getView();
                // A view can have only one parent, and this ad view may still sit in the slot it
                // was bound to earlier; addView would throw without detaching it first.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                slot.addView(adView);
            }
        } else {
            GameSkinListBean.DataBean bean = (GameSkinListBean.DataBean) item;
            MallContentItemLayoutBinding binding = holder.binding;
            binding.setDataBean(bean);
            // Before the first quota arrives the label is blank, not zero.
            binding.tvQuota.setText(userQuota == null ? "" : "我的钻石 " + userQuota.getUserDiamond());
            binding.tvOperatingBtn.setOnClickListener(v -> viewModel.onExchangeClick(bean));
            ContentView pageView = viewModel.getPageView();
            // The first skin is at 0, or at 1 when the header holds 0; for data [header, skin, ad]
            // position 1 qualifies, while position 0 took the header branch.
            boolean firstSkin = position == 0 || position == 1 && data.get(0) instanceof PanicBuyBean;
            // With no attached page view the guide is not asked and guideAsked stays false, so a
            // later bind can still ask.
            if (firstSkin && pageView != null && !guideAsked) {
                guideAsked = true;
                pageView.showGuideIfNeeded(binding);
            }
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final MallContentItemLayoutBinding binding;

        Holder(View itemView, MallContentItemLayoutBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
