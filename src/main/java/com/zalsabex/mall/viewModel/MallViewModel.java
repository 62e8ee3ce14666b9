/*
 * Loads the game titles through a MallModel it registers as listener and passes each title list on
 * to the mall page view when one is attached. getGameTitle does nothing until initModel has
 * created the model; other answer types, failures and completion are ignored.
 */
package com.zalsabex.mall.viewModel;

import android.content.Context;

import com.obvadex.base.model.IModelListener;
import com.obvadex.base.viewmodel.MvmBaseViewModel;
import com.zalsabex.mall.bean.GameTitleBean;

import app.common.base.model.BaseModel;
import app.feature.mall.model.MallModel;
import app.feature.mall.view.MallPageView;

public class MallViewModel extends MvmBaseViewModel<MallPageView, MallModel> implements IModelListener {
    @Override
    public void initModel(Context context) {
        model = new MallModel();
        model.register(this);
    }

    public void getGameTitle() {
        if (model != null) {
            model.getGameTitle();
        }
    }

    @Override
    public void onLoadFinish(BaseModel model, Object data) {
        if (data instanceof GameTitleBean && getPageView() != null) {
            getPageView().onGameTitlesLoaded(((GameTitleBean) data).getData());
        }
    }

    @Override
    public void onLoadFail(BaseModel model, String msg) {
    }

    @Override
    public void onComplete() {
    }
}
