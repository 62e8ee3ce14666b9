/*
 * App config as read by Gson: a flag for the luck lottery and the nested ad cycle settings.
 */
package com.obvadex.common.contract;

import app.ad.core.config.AdConfig;

public class AppconfigBean {
    private boolean luckLotteryIsShow;
    private AdConfig adConfig;

    public boolean isLuckLotteryIsShow() {
        return luckLotteryIsShow;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }
}
