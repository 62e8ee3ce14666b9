// Stand-in for the ad SDK's news-feed callback.
package com.dn.sdk.listener;

import java.util.List;

import app.ad.core.model.NewsFeedAd;

/**
 * Callback that receives a loaded list of news-feed ads or an error message.
 */
public interface IAdNewsFeedListener {
    void success(List<NewsFeedAd> newsFeedAds);

    void onError(String error);
}
