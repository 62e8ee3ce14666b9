/*
 * Sets up process-wide services once, in order: the router, then the server base URL that models
 * read from the static BaseModel field, then the app config load and the sign-in.
 */
package com.zalsabex.mall;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvadex.common.contract.AppConfigHelp;
import com.obvadex.common.contract.LoginHelp;

import app.common.base.model.BaseModel;

public class MallApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        BaseModel.baseUrl = getString(R.string.server_url);
        AppConfigHelp.getInstance().load();
        LoginHelp.getInstance().login();
    }
}
