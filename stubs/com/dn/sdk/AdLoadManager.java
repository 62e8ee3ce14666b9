// Stand-in for the ad SDK: keeps the user id and hands back the asked number of ads, each a view
// inflated from the given layout.
package com.dn.sdk;

import android.app.Activity;
import android.view.LayoutInflater;

import com.dn.sdk.listener.IAdNewsFeedListener;

import java.util.ArrayList;
import java.util.List;

import app.ad.core.model.NewsFeedAd;

public class AdLoadManager {
    private static final AdLoadManager INSTANCE = new AdLoadManager();
    private String userId;

    public static AdLoadManager getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void loadNewsFeedCustomerRender(Activity activity, String adId, int count, int layoutId, IAdNewsFeedListener listener) {
        if (activity == null) {
            listener.onError("no activity");
            return;
        }
        List<NewsFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new NewsFeedAd(LayoutInflater.from(activity).inflate(layoutId, null)));
        }
        listener.success(ads);
    }
}
