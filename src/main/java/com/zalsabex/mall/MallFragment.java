/*
 * Hosts the mall screen: a tab strip and a ViewPager holding one ContentFragment per game title
 * loaded by MallViewModel. Setup is lazy. onLazyLoad calls initView, which initialises the view
 * model, binds it for routed calls, attaches the pager adapter, wires the search and arrow
 * buttons, shows the lottery button when the app config allows it, and requests titles after a
 * successful login. onVisible also requests titles while no pages exist, and onGameTitlesLoaded
 * rebuilds pages and tabs only when the title ids differ. The current user's info is written into
 * the saved state and put back into LoginHelp when the fragment is recreated.
 */
package com.zalsabex.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dn.drouter.ARouteHelper;
import com.dn.sdk.AdLoadManager;
import com.obvadex.app.library.magictablayout.main.buildins.commonnavigator.CommonNavigator;
import com.obvadex.base.fragment.MvvmLazyFragment;
import com.obvadex.common.contract.AppConfigHelp;
import com.obvadex.common.contract.AppconfigBean;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.common.contract.UserInfoBean;
import com.zalsabex.mall.adapter.MallFragmentPagerAdapter;
import com.zalsabex.mall.bean.GameTitleBean;
import com.zalsabex.mall.databinding.MallFragmentLayoutBinding;
import com.zalsabex.mall.ui.ContentFragment;
import com.zalsabex.mall.ui.SearchActivity;
import com.zalsabex.mall.viewModel.MallViewModel;

import app.common.base.utils.ToastUtil;
import app.common.support.analytics.AnalyticsEvents;
import app.common.support.analytics.AnalyticsHelper;
import app.common.support.utils.ExceptionHandler;
import app.common.widget.tab.indicator.helper.ViewPagerBinder;
import app.feature.mall.adapter.GameTitleNavigatorAdapter;
import app.feature.mall.view.MallPageView;

import java.util.ArrayList;
import java.util.List;

/**
 * TabLayout + VP+Fragment设置
 */
@Route(path = "/home/Home")
public class MallFragment extends MvvmLazyFragment<MallFragmentLayoutBinding, MallViewModel> implements MallPageView, GameTitleNavigatorAdapter.OnTabClickListener {
    /**
     * Null until the first title list is built. onVisible and the login callback treat null as
     * meaning titles still need to be requested.
     */
    public List<Fragment> fragments = null;
    /**
     * The last applied title list. It is compared by id with each new list to decide on a rebuild,
     * and the right arrow uses its size as the page count.
     */
    public List<GameTitleBean.DataBean> gameTitles = null;
    /**
     * Created in initView. Before lazy load it is null, so titles arriving earlier rebuild the
     * tabs but do not fill the pager.
     */
    public MallFragmentPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.mall_fragment_layout;
    }

    public final void initListener() {

        // Search opens SearchActivity only while the fragment is attached to an activity.
        mDataBinding.tvSearchText.setOnClickListener((v) -> {
            if (getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });

        mDataBinding.imgLeft.setOnClickListener((v) -> {
            int currentItem = mDataBinding.cvContentView.getCurrentItem();
            // The left arrow stops at page 0 and shows a toast instead of wrapping around.
            if (currentItem > 0) {
                currentItem -= 1;
                mDataBinding.cvContentView.setCurrentItem(currentItem);
            } else {
                ToastUtil.show(getHostContext(), "已经到头了");
            }
        });
        mDataBinding.imgRight.setOnClickListener((v) -> {
            int currentItem = mDataBinding.cvContentView.getCurrentItem();
            // The right arrow does nothing until titles are loaded. With 3 titles it moves up to
            // index 2 and then shows the toast.
            if (gameTitles != null) {
                if (currentItem < gameTitles.size() - 1) {
                    currentItem += 1;
                    mDataBinding.cvContentView.setCurrentItem(currentItem);
                } else {
                    ToastUtil.show(getHostContext(), "已经到头了");
                }
            }
        });
    }


    public final void initView() {
        // All setup is skipped when either the view model or the binding is missing. In that case
        // no adapter, listeners or callbacks are set.
        if (viewModel != null && mDataBinding != null) {
            viewModel.initModel(getActivity());
            // The binding key is the view model's class name, and onDestroy unbinds with the same
            // string, so the two must match.
            ARouteHelper.bind("com.zalsabex.mall.viewModel.MallViewModel", viewModel);
            pagerAdapter = new MallFragmentPagerAdapter(getChildFragmentManager(), 0);
            mDataBinding.cvContentView.setAdapter(pagerAdapter);
            initListener();
            // Observed with this fragment as lifecycle owner. A config with the lottery flag off
            // leaves the button's visibility as it was.
            AppConfigHelp.getInstance().getAppconfig().observe(this, new Observer<AppconfigBean>() {
                @Override
                public void onChanged(AppconfigBean appconfigBean) {
                    if (appconfigBean != null) {
                        if (appconfigBean.isLuckLotteryIsShow()) {
                            mDataBinding.ivLuckBtn.setVisibility(View.VISIBLE);
                            //点击事件
                            mDataBinding.ivLuckBtn.setOnClickListener(v -> {
                                if (getActivity() != null) {
                                    AnalyticsHelper.onEvent(getActivity(), AnalyticsEvents.LUCK_LOTTERY_CLICK);
                                }
                                //打开幸运夺宝页面
                                ARouter.getInstance().build("/llottery/LuckLotteryActivity").navigation();
                            });
                        }
                    }
                }
            });

            // After a successful login, titles are requested only if no pages exist yet, and the
            // ad loader gets the logged-in user's id. A failed login does nothing.
            LoginHelp.getInstance().setResultCallBack(success -> {
                if (success) {
                    if (fragments == null) {
                        //请求游戏分类列表标题
                        if (viewModel != null) {
                            viewModel.getGameTitle();
                        }
                    }
                    AdLoadManager.getInstance().setUserId(LoginHelp.getInstance().getUserInfoBean().getId());
                }
            });
        }
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        initView();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible, titles are requested while no pages are built,
        // so a load that produced no pages is tried again on the next visit.
        if (fragments == null) {
            //请求游戏分类列表标题
            if (viewModel != null) {
                viewModel.getGameTitle();
            }
        }
        //启动动画
        startLuckButtonAnimation();
    }

    /**
     * 启动按钮的动画
     */
    public void startLuckButtonAnimation() {
        // The running animation is cleared before the new one starts, so each visit restarts it
        // from the beginning.
        if (mDataBinding != null) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.doublod_btn_anim_bg);
            mDataBinding.ivLuckBtn.clearAnimation();
            mDataBinding.ivLuckBtn.startAnimation(animation);
        }
    }

    /**
     * 保存用户信息所用的键名
     */
    private static final String USER_ID_KEY = "LoginHelp_getUserInfoBean_size";
    /**
     * Each key maps one UserInfoBean field to a Bundle entry. onSaveInstanceState and onCreate
     * must use the same key for a given field.
     */
    private static final String USER_ID_ID = "UserInfoBean_id";
    private static final String USER_ID_USER_NAME = "UserInfoBean_userName";
    private static final String USER_ID_WECHAT = "UserInfoBean_wechat";
    private static final String USER_ID_HEAD_IMG = "UserInfoBean_headImg";
    private static final String USER_ID_GENDER = "UserInfoBean_gender";
    private static final String USER_ID_BIRTHDAY = "UserInfoBean_birthday";
    private static final String USER_ID_TOKEN = "UserInfoBean_token";
    private static final String USER_ID_THIRD_PARTY_ID = "UserInfoBean_thirdPartyId";
    private static final String USER_ID_IS_NEW = "UserInfoBean_isNew";
    private static final String USER_ID_MOBILE = "UserInfoBean_mobile";
    private static final String USER_ID_INVITE_CODE = "UserInfoBean_inviteCode";
    private static final String USER_ID_IS_INVITED = "UserInfoBean_is_invited";

    /**
     * Holds the marker read from the saved state and is reset to 0 after a successful restore.
     */
    public int savedUserInfoSize;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
         * 页面被重新创建时，恢复onSaveInstanceState中保存的用户信息
         */
        if (savedInstanceState != null) {
            try {
                savedUserInfoSize = savedInstanceState.getInt(USER_ID_KEY);
                // The entries are read back only when the marker written by onSaveInstanceState is
                // present. With no user saved, getInt returns 0 and LoginHelp is left unchanged.
                if (savedUserInfoSize == 504) {
                    UserInfoBean bean = new UserInfoBean();
                    bean.setId(savedInstanceState.getString(USER_ID_ID));
                    bean.setUserName(savedInstanceState.getString(USER_ID_USER_NAME));
                    bean.setWechat(savedInstanceState.getString(USER_ID_WECHAT));
                    bean.setHeadImg(savedInstanceState.getString(USER_ID_HEAD_IMG));
                    bean.setGender(savedInstanceState.getString(USER_ID_GENDER));
                    bean.setBirthday(savedInstanceState.getString(USER_ID_BIRTHDAY));
                    bean.setToken(savedInstanceState.getString(USER_ID_TOKEN));
                    bean.setThirdPartyId(savedInstanceState.getString(USER_ID_THIRD_PARTY_ID));
                    bean.setIsNew(savedInstanceState.getBoolean(USER_ID_IS_NEW));
                    bean.setMobile(savedInstanceState.getString(USER_ID_MOBILE));
                    bean.setInviteCode(savedInstanceState.getString(USER_ID_INVITE_CODE));
                    bean.setInvited(savedInstanceState.getBoolean(USER_ID_IS_INVITED));
                    // The rebuilt bean replaces the one in LoginHelp during onCreate, before the
                    // view is created and before initView registers any callbacks.
                    LoginHelp.getInstance().setUserInfoBean(bean);
                    savedUserInfoSize = 0;
                }
            } catch (Exception e) {
                // Any failure while restoring is passed to ExceptionHandler, and the fragment
                // continues starting with whatever LoginHelp already held.
                ExceptionHandler.handle(e);
            }
        }
    }

    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    public MallViewModel createViewModel() {
        // The view model is scoped to this fragment, so it survives the fragment's configuration
        // changes but not its removal.
        return ViewModelProviders.of(this).get(MallViewModel.class);
    }


    @Override
    public void onDestroy() {
        // Unbinds before super so routed calls and login results no longer reach the view model
        // once the fragment is destroyed.
        ARouteHelper.unBind("com.zalsabex.mall.viewModel.MallViewModel");
        LoginHelp.getInstance().setResultCallBack(null);
        super.onDestroy();
    }


    @Override
    public void onGameTitlesLoaded(List<GameTitleBean.DataBean> gameList) {
        boolean needRefresh = true;
        // gameList must not be null. A list with the same size and the same id at every index
        // returns early, so ids [1,2,3] against [1,2,3] keep the pages, while [1,3,2] or [1,2]
        // trigger a rebuild.
        if (this.gameTitles != null && this.gameTitles.size() == gameList.size()) {
            needRefresh = false;
            for (int i = 0; i < this.gameTitles.size(); i++) {
                if (gameList.get(i).getId() != this.gameTitles.get(i).getId()) {
                    needRefresh = true;
                    break;
                }
            }
        }
        if (!needRefresh) {
            return;
        }
        this.gameTitles = gameList;
        // Each rebuild creates fresh ContentFragments, and each one is given its game name, id and
        // tab index.
        fragments = new ArrayList<>();
        for (int i = 0; i < gameList.size(); i++) {
            ContentFragment fragment = new ContentFragment();
            fragment.setGameName(gameList.get(i).getGame());
            fragment.setGameId(gameList.get(i).getId());
            fragment.setTabIndex(i);
            fragments.add(fragment);
        }

        // After new data the pager jumps back to the first page, but only if the adapter already
        // exists.
        if (pagerAdapter != null) {
            pagerAdapter.setData(this.fragments, gameList);
            mDataBinding.cvContentView.setCurrentItem(0);
        }

        // A fresh navigator and title adapter are built on each rebuild. Tab clicks reach the
        // pager through onTabSelected, and ViewPagerBinder links the strip to the pager's page
        // changes.
        final CommonNavigator commonNavigator = new CommonNavigator(getHostContext());
        commonNavigator.setScrollPivotX(0.25F);
        GameTitleNavigatorAdapter commonPagerTitleAdapter = new GameTitleNavigatorAdapter(gameTitles);
        //设置点击事件
        commonPagerTitleAdapter.setOnTabClickListener(this);
        commonNavigator.setAdapter(commonPagerTitleAdapter);
        mDataBinding.tabLayout.setNavigator(commonNavigator);
        ViewPagerBinder.bind(mDataBinding.tabLayout, mDataBinding.cvContentView);
    }

    @Override
    public void onTabSelected(int position) {
        //点击切换Tab时，修改所在的VP
        mDataBinding.cvContentView.setCurrentItem(position);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The user entries are written only when LoginHelp holds a user, together with the 504
        // marker that onCreate checks before reading them back.
        super.onSaveInstanceState(outState);
        //保存用户信息，供页面重建时恢复
        if (LoginHelp.getInstance() != null) {
            UserInfoBean userInfoBean = LoginHelp.getInstance().getUserInfoBean();
            if (userInfoBean != null) {
                outState.putInt(USER_ID_KEY, 504);
                outState.putString(USER_ID_ID, userInfoBean.getId());
                outState.putString(USER_ID_USER_NAME, userInfoBean.getUserName());
                outState.putString(USER_ID_WECHAT, userInfoBean.getWechat());
                outState.putString(USER_ID_HEAD_IMG, userInfoBean.getHeadImg());
                outState.putString(USER_ID_GENDER, userInfoBean.getGender());
                outState.putString(USER_ID_BIRTHDAY, userInfoBean.getBirthday());
                outState.putString(USER_ID_TOKEN, userInfoBean.getToken());
                outState.putString(USER_ID_THIRD_PARTY_ID, userInfoBean.getThirdPartyId());
                outState.putBoolean(USER_ID_IS_NEW, userInfoBean.isIsNew());
                outState.putString(USER_ID_MOBILE, userInfoBean.getMobile());
                outState.putString(USER_ID_INVITE_CODE, userInfoBean.getInviteCode());
                outState.putBoolean(USER_ID_IS_INVITED, userInfoBean.isInvited());
            }
        }
    }

}
