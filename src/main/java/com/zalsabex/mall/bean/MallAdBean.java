/*
 * Wraps one feed ad for the mixed skin list, where MallSkinListAdapter gives it TYPE_AD and moves
 * its view into a reusable slot at bind time.
 */
package com.zalsabex.mall.bean;

import com.obvadex.common.contract.BaseCustomViewModel;

import app.ad.core.model.NewsFeedAd;

/** An ad slot in the skin list; a null ad view marks a placeholder. */
public class MallAdBean extends BaseCustomViewModel {
    private NewsFeedAd adView;

    public NewsFeedAd getAdView() {
        return adView;
    }

    public void setAdView(NewsFeedAd adView) {
        this.adView = adView;
    }
}
