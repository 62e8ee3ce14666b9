/*
 * Sends skin-list, banner, quota, panic-buy and exchange requests to one MallModel and routes each
 * answer to the page view by the type of the loaded data. Every answer lands in onLoadFinish, so
 * the clear flag from the last getGameSkinList call is held in a field until its answer arrives.
 * initModel must run before any request, since it creates and registers the model.
 */
package com.zalsabex.mall.viewModel;

import android.content.Context;

import com.obvadex.base.model.IModelListener;
import com.obvadex.base.viewmodel.MvmBaseViewModel;
import com.zalsabex.cdk.bean.CDKExchangeBean;
import com.zalsabex.mall.bean.GameSkinListBean;
import com.zalsabex.mall.bean.PanicBuyBean;
import com.zalsabex.mall.bean.UserQuotaBean;

import java.util.List;

import app.common.base.model.BaseModel;
import app.common.base.utils.ToastUtil;
import app.feature.mall.model.MallModel;
import app.mall.view.contract.ContentView;

/**
 * Skin list requests for one game (or a search). A successful exchange reloads the quota, so the
 * items redraw with it; a refusal is shown as a toast.
 */
public class ContentViewModel extends MvmBaseViewModel<ContentView, MallModel> implements IModelListener {
    private Context context;
    /**
     * Only the latest request's flag is kept; if two skin-list requests overlap, both answers use
     * the second one's value.
     */
    private boolean clear;

    @Override
    public void initModel(Context context) {
        this.context = context;
        model = new MallModel();
        model.register(this);
    }

    public void getGameSkinList(int gameId, int sourceType, String gameName, int page, int pageSize, boolean clear) {
        this.clear = clear;
        model.getGameSkinList(gameId, sourceType, gameName, page, pageSize);
    }

    public void getNotifyList(String gameName) {
        model.getNotifyList(gameName);
    }

    public void getUserQuota() {
        model.getUserQuota();
    }

    public void panicbuy() {
        model.panicbuy();
    }

    public void onExchangeClick(GameSkinListBean.DataBean bean) {
        model.exchange(bean.getId());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFinish(BaseModel model, Object data) {
        ContentView view = getPageView();
        // Answers that arrive after the view has detached are dropped.
        if (view == null) {
            return;
        }
        if (data instanceof GameSkinListBean) {
            view.onSkinListLoaded(((GameSkinListBean) data).getData(), clear, clear);
        } else if (data instanceof List) {
            view.onBannerLoaded((List<String>) data);
        } else if (data instanceof UserQuotaBean) {
            view.onUserQuotaLoaded((UserQuotaBean) data);
        } else if (data instanceof PanicBuyBean) {
            view.onPanicBuyChanged((PanicBuyBean) data);
        } else if (data instanceof CDKExchangeBean) {
            // Success shows nothing by itself; the view learns of it only when the reloaded quota
            // arrives.
            if (((CDKExchangeBean) data).isStatus()) {
                getUserQuota();
            } else {
                ToastUtil.show(context, ((CDKExchangeBean) data).getMsg());
            }
        }
    }

    @Override
    public void onLoadFail(BaseModel model, String msg) {
    }

    @Override
    public void onComplete() {
        // Forwarded only while a view is attached.
        if (getPageView() != null) {
            getPageView().onComplete();
        }
    }
}
