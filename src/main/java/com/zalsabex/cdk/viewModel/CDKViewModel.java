/*
 * Drives the CDK center page. It asks CDKModel for page data, the user's quota, exchanges and
 * payments, and turns the model's callbacks into binding updates, view calls, analytics events and
 * routed dialogs. initModel must run first: it creates the model, registers this object as its
 * listener, and requests page 1 of 10 items with exchange type 2. setDataBinding should run before
 * results arrive, because page data is dropped without a binding and quota data is written through
 * it. A successful exchange resets the page to 1 and re-requests both page data and quota, so the
 * screen is refreshed from new results rather than patched locally. Item clicks check the cached
 * quota in UserQuotaManager before anything is sent.
 */
package com.zalsabex.cdk.viewModel;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dn.drouter.ARouteHelper;
import com.dn.drouter.annotation.DNMethodRoute;
import com.obvadex.base.model.IModelListener;
import com.obvadex.base.viewmodel.MvmBaseViewModel;
import com.zalsabex.cdk.bean.CDKExchangeBean;
import com.zalsabex.cdk.bean.CDKPageBean;
import com.zalsabex.cdk.dialog.ExchangeSuccessDialog;
import com.zalsabex.mall.bean.UserQuotaBean;
import com.zalsabex.mall.databinding.MallCdkAdapterItemLayoutBinding;
import com.zalsabex.mall.databinding.MallCdkFragmentLayoutBinding;

import app.common.base.model.BaseModel;
import app.common.support.analytics.AnalyticsEvents;
import app.common.support.analytics.AnalyticsHelper;
import app.common.support.utils.ClickUtils;
import app.feature.cdk.UserQuotaManager;
import app.feature.cdk.model.CDKModel;
import app.feature.cdk.view.CDKPageView;

import java.util.List;

/**
 * cdk页面viewModel类
 */
public class CDKViewModel extends MvmBaseViewModel<CDKPageView, CDKModel> implements IModelListener {
    /**
     * Set by setDataBinding. Page and quota results are written into it, and several click paths
     * read the page bean back from it.
     */
    public MallCdkFragmentLayoutBinding mDataBinding;
    //请求分页的页码
    public int page = 1;
    /**
     * page and count are exposed through getters and setters. The requests made in this class pass
     * their sizes as literals instead.
     */
    public int count = 10;
    /**
     * Held as given to initModel. exchangeProcess casts it to FragmentActivity for the success
     * dialog, so it must be an activity.
     */
    public Context mContext;
    //微信支付用订单号
    public String wechatOrderID;

    public CDKViewModel() {

    }

    @Override
    public void initModel(Context context) {
        mContext = context;
        //初始化页面的Model
        model = new CDKModel();
        //注册Model的回调
        model.register(this);
        // The model is registered before the first request, so this object is listening when the
        // result comes. The first request asks for 10 items on page 1 with exchange type 2.
        if (model != null) {
            cdkPageInfo(10, 1, 2);
        }
    }

    /**
     * Results are told apart by type: page data, an exchange result or the user's quota. Anything
     * else is dropped. The quota branch needs mDataBinding to be set before a quota result
     * returns.
     */
    @Override
    public void onLoadFinish(BaseModel model, Object data) {
        if (data instanceof CDKPageBean) {
            pageDataProcess((CDKPageBean) data);
        } else if (data instanceof CDKExchangeBean) {
            exchangeProcess((CDKExchangeBean) data);
        } else if (data instanceof UserQuotaBean) {
            mDataBinding.setUserQuotaBean((UserQuotaBean) data);
        }
    }

    @Override
    public void onLoadFail(BaseModel model, String msg) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * 请求cdk中心页面数据
     *
     * @param pageSize  每页的条数大小
     * @param pageNum   页码
     * @param exchangeType    类型
     */
    public void cdkPageInfo(int pageSize, int pageNum, int exchangeType) {
        // Each model call in this class is skipped while the model is null, that is, before
        // initModel has run.
        if (model != null) {
            model.cdkPageInfo(pageSize, pageNum, exchangeType);
        }
    }

    /**
     * 请求用户额度信息
     */
    public void getUserQuota() {
        if (model != null) {
            model.getUserQuota();
        }
    }

    /**
     * cdk页面数据处理
     *
     * @param bean 页面返回的数据
     */
    private void pageDataProcess(CDKPageBean bean) {
        // Page data is applied only when it carries user diamond info and a binding exists.
        // Otherwise the whole result, including the new-user reward, is dropped.
        if (bean != null && bean.getUserDiamondInfo() != null && mDataBinding != null) {
            mDataBinding.setCdkPageBean(bean);
            List<CDKPageBean.SkinListBean> data = bean.getSkinList();
            // The skin list is passed to the view only when it has at least one item, so an empty
            // list never reaches the view.
            if (data != null && data.size() > 0) {
                if (getPageView() != null) {
                    getPageView().showSkinList(data);
                }
            }
            if (bean.isNewUser()) {
                //新用户发放奖励
                ARouteHelper.routeAccessServiceForResult("/dialog/dialogPage", "sendRewards",
                        new Object[]{bean.getReward(), mContext, 0});
            }

        }
    }

    /**
     * 结果页面处理
     *
     * @param bean 操作结果返回的数据
     */
    private void exchangeProcess(CDKExchangeBean bean) {
        if (bean == null) {
            return;
        }
        // On success, the page is reset and re-fetched from page 1 and the quota is re-requested.
        // The success dialog opens right after these requests are sent, not after they finish.
        if (bean.isStatus()) {
            //1.设置页码
            setPage(1);
            //页面刷新请求
            cdkPageInfo(10, 1, 2);
            //请求当前个人的数据
            getUserQuota();
            if (null != mContext) {
                AnalyticsHelper.onEvent(mContext, AnalyticsEvents.CDK_EXCHANGE_SUCCESS);
            }
            //弹出成功对话框
            ExchangeSuccessDialog.showDialog((FragmentActivity) mContext, bean);
        } else {
            // On failure, the shortfall dialog is built from the bean's wantage. lackOfDiamonds
            // shows nothing if no page data has been bound yet.
            if (null != mContext) {
                AnalyticsHelper.onEvent(mContext, AnalyticsEvents.CDK_EXCHANGE_FAILURE);
            }
            //弹出钻石不足对话框
            lackOfDiamonds(bean);
        }
    }

    /**
     * Forwards an item binding to the view only when both the view and the binding exist.
     */
    public void guide(MallCdkAdapterItemLayoutBinding bind) {
        if (getPageView() != null && bind != null) {
            getPageView().guide(bind);
        }
    }

    /**
     * 兑换CDkey按钮点击事件
     */
    public void onCDKItemExchangeClick(MallCdkAdapterItemLayoutBinding item) {
        CDKPageBean.SkinListBean cdkListBean = item.getSkinListBean();


        int skinId = cdkListBean.getId();
        // Items whose skin attributes equal the fixed label pass local active and diamond checks
        // and then open a web page. All other items pass only the active check before
        // model.exchange is called.
        if ("周边礼包".equals(cdkListBean.getSkinAttributes())) {
            // The active check comes first, so a user short on both active points and diamonds
            // sees only the exchange-failure dialog.
            if (UserQuotaManager.getInstance().getUserQuota().getUserActive() < cdkListBean.getSkinActive()) {
                if (null != mContext) {
                    AnalyticsHelper.onEvent(mContext, AnalyticsEvents.PERIPHERY_EXCHANGE_FAILURE);
                }
                ARouteHelper.routeAccessServiceForResult("/dialog/dialogPage",
                        "exchangeFailure", new Object[]{
                                18,
                                mContext, 17, ""
                        });
                return;
            }
            if (UserQuotaManager.getInstance().getUserQuota().getUserDiamond() <
                    cdkListBean.getDiamond()) {
                // When no page bean is bound, nothing is logged or shown, but the click still ends
                // here without going further.
                if (mDataBinding != null && mDataBinding.getCdkPageBean() != null) {
                    if (null != mContext) {
                        AnalyticsHelper.onEvent(mContext, AnalyticsEvents.PERIPHERY_EXCHANGE_FAILURE);
                    }
                    int videoBeans =
                            mDataBinding.getCdkPageBean().getPlayVideoReward();
                    // Example: an item costing 120 diamonds with 80 held gives 40. This branch is
                    // entered only when the balance is below the cost.
                    int diamond = cdkListBean.getDiamond() - UserQuotaManager.getInstance().getUserQuota().getUserDiamond();
                    // The dialog shows the missing diamonds; a negative shortfall is shown as 0.
                    int minDiamond = diamond < 0 ? 0 : diamond;
                    //钻石不足，弹出对话框
                    ARouteHelper.routeAccessServiceForResult("/dialog/dialogPage",
                            "lackOfDiamonds", new Object[]{
                                    26,
                                    videoBeans,
                                    minDiamond,
                                    mContext
                            });
                }
                return;
            }
            if (null != mContext) {
                AnalyticsHelper.onEvent(mContext, AnalyticsEvents.PERIPHERY_EXCHANGE);
            }
            // Passing both checks opens the web page with the skin id appended as a parameter;
            // skinId 7 gives "&skinId=7". No exchange request is sent from this branch.
            ARouter.getInstance().build("/web/webActivity").withString("url", "https://recharge-web.example/mflp/index.html#/periphery").withString("parameter","&skinId=" + skinId).navigation();
        } else {
            // There is no local diamond check on this path. A shortage comes back in the exchange
            // result and is handled by exchangeProcess.
            if (UserQuotaManager.getInstance().getUserQuota().getUserActive() < cdkListBean.getSkinActive()) {
                if (null != mContext) {
                    AnalyticsHelper.onEvent(mContext, AnalyticsEvents.CDK_EXCHANGE_FAILURE);
                }
                ARouteHelper.routeAccessServiceForResult("/dialog/dialogPage",
                        "exchangeFailure", new Object[]{
                                18,
                                mContext, 17, ""
                        });
                return;
            }
            if (model != null) {
                //请求兑换
                model.exchange(skinId);
            }
        }
    }

    /**
     * 钻石不足处理
     */
    public void lackOfDiamonds(CDKExchangeBean bean) {
        // The bound page bean is needed for the video reward; without it nothing is shown. A
        // negative wantage is shown as 0, so -5 becomes 0 while 30 stays 30.
        if (mDataBinding != null && mDataBinding.getCdkPageBean() != null) {
            int videoBeans = mDataBinding.getCdkPageBean().getPlayVideoReward();
            int diamond = bean.getWantage();
            int minDiamond = diamond < 0 ? 0 : diamond;
            //钻石不足，弹出对话框
            ARouteHelper.routeAccessServiceForResult("/dialog/dialogPage",
                    "lackOfDiamonds", new Object[]{
                            26,
                            videoBeans,
                            minDiamond,
                            mContext
                    });
        }
    }

    /**
     * 领取钻石，供路由调用
     */
    @DNMethodRoute("/CDKey/cDKViewModel/receiveDiamonds")
    public void receiveDiamonds() {
        // Resets the page field to 1 and then asks the model. Nothing happens before initModel has
        // created the model.
        if (model != null) {
            //1.设置页码
            setPage(1);
            model.receiveDiamonds();
        }
    }


    public void getDiamondClick() {
        // ClickUtils.canClick() is checked last, so the click throttle is only consulted once page
        // data is bound.
        if (mDataBinding != null && mDataBinding.getCdkPageBean() != null && ClickUtils.canClick()) {
            AnalyticsHelper.onEvent(mContext, AnalyticsEvents.CDK_GET_DIAMOND);
            int videoBeans = mDataBinding.getCdkPageBean().getPlayVideoReward();
            int minDiamond = mDataBinding.getCdkPageBean().getMinDiamond();
            int userDiamond =
                    mDataBinding.getCdkPageBean().getUserDiamondInfo().getCurrentDiamond();
            //差距
            int gap = userDiamond <= minDiamond ? minDiamond - userDiamond : 0;
            // The gap is how far the balance sits below the minimum. With 30 held and a minimum of
            // 100 the gap is 70; with 100 or 150 held it is 0.
            ARouteHelper.routeAccessServiceForResult("/dialog/dialogPage",
                    "getDiamonds", new Object[]{26, videoBeans,
                            gap
                            , mContext});
        }
    }

    /**
     * 支付订单
     */
    public void payOrder(String payId, String prepayId,int goodsInfoId, String partnerId) {
        // A null or empty prepay id is stored as the empty string, so wechatOrderID is set before
        // the payment request is sent.
        if (!TextUtils.isEmpty(prepayId)) {
            wechatOrderID = prepayId;
        } else {
            wechatOrderID = "";
        }
        if (model != null) {
            model.payOrder(payId, prepayId, goodsInfoId, partnerId);
        }
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Also registers this object as the layout's view model, so the binding passed in must not be
     * null.
     */
    public void setDataBinding(MallCdkFragmentLayoutBinding dataBinding) {
        mDataBinding = dataBinding;
        mDataBinding.setViewModel(this);
    }
}
