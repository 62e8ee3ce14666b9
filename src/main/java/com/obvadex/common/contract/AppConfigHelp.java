/*
 * A single holder that fetches the app config through a fresh BaseModel and publishes it as
 * LiveData. Replies arrive on the main thread, which allows setValue.
 */
package com.obvadex.common.contract;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.base.model.IModelListener;

import app.ad.core.config.AdConfig;
import app.common.base.model.BaseModel;

/** Holds the app config from the server; its ad cycle goes to AdConfig. */
public class AppConfigHelp implements IModelListener {
    private static final AppConfigHelp INSTANCE = new AppConfigHelp();
    private final MutableLiveData<AppconfigBean> appconfig = new MutableLiveData<>();

    public static AppConfigHelp getInstance() {
        return INSTANCE;
    }

    public LiveData<AppconfigBean> getAppconfig() {
        return appconfig;
    }

    public void load() {
        BaseModel model = new BaseModel();
        model.register(this);
        model.load("appConfig", AppconfigBean.class);
    }

    @Override
    public void onLoadFinish(BaseModel model, Object data) {
        AppconfigBean bean = (AppconfigBean) data;
        // A config without an ad block keeps the previous AdConfig instead of clearing it.
        if (bean.getAdConfig() != null) {
            AdConfig.setInstance(bean.getAdConfig());
        }
        // Observers see the new config only after AdConfig has already been replaced.
        appconfig.setValue(bean);
    }

    @Override
    public void onLoadFail(BaseModel model, String msg) {
    }

    @Override
    public void onComplete() {
    }
}
