/*
 * Shared login state. login sends a GET through a fresh BaseModel with this object as the
 * listener, keeps the parsed user and tells the one registered callback whether it worked.
 * setUserInfoBean lets other code set or clear the user directly.
 */
package com.obvadex.common.contract;

import com.obvadex.base.model.IModelListener;

import app.common.base.model.BaseModel;

/** Signs a guest in through the server and holds the signed-in user. */
public class LoginHelp implements IModelListener {
    public interface ResultCallBack {
        void onResult(boolean success);
    }

    private static final LoginHelp INSTANCE = new LoginHelp();
    private UserInfoBean userInfoBean;
    /**
     * Holds only one callback at a time. A later set replaces it, and it stays set after a result
     * is delivered.
     */
    private ResultCallBack resultCallBack;

    public static LoginHelp getInstance() {
        return INSTANCE;
    }

    public void login() {
        BaseModel model = new BaseModel();
        model.register(this);
        model.load("login", UserInfoBean.class);
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public void setResultCallBack(ResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
    }

    @Override
    public void onLoadFinish(BaseModel model, Object data) {
        userInfoBean = (UserInfoBean) data;
        if (resultCallBack != null) {
            resultCallBack.onResult(true);
        }
    }

    @Override
    public void onLoadFail(BaseModel model, String msg) {
        // A failed request leaves any earlier user in place.
        if (resultCallBack != null) {
            resultCallBack.onResult(false);
        }
    }

    @Override
    public void onComplete() {
    }
}
