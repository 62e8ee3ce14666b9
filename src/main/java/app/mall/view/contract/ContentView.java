/*
 * Callbacks a mall content page implements. The page reports its source type and receives skin
 * pages, refresh and completion signals, notice lines, the user's quota, the panic-buy banner and
 * single-item updates.
 */
package app.mall.view.contract;

import com.zalsabex.mall.bean.GameSkinListBean;
import com.zalsabex.mall.bean.PanicBuyBean;
import com.zalsabex.mall.bean.UserQuotaBean;
import com.zalsabex.mall.databinding.MallContentItemLayoutBinding;

import java.util.List;

public interface ContentView {
    int getSourceType();

    void showGuideIfNeeded(MallContentItemLayoutBinding viewDataBinding);

    void onComplete();

    void onSkinListLoaded(List<GameSkinListBean.DataBean> data, boolean clear, boolean force);

    void onDataRefreshed();

    void onBannerLoaded(List<String> list);

    void onUserQuotaLoaded(UserQuotaBean quotaBean);

    void onPanicBuyChanged(PanicBuyBean banner);

    void notifyItemChanged(int position, Object payloads);
}
