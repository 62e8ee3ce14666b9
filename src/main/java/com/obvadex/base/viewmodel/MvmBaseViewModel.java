/*
 * Base view model that holds a model and the page view. attachUi and detachUi bracket the view's
 * life, so getPageView returns null outside that span.
 */
package com.obvadex.base.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.common.base.model.BaseModel;

public abstract class MvmBaseViewModel<V, M extends BaseModel> extends ViewModel {
    protected M model;
    private V pageView;

    public abstract void initModel(Context context);

    public void attachUi(V view) {
        pageView = view;
    }

    public void detachUi() {
        pageView = null;
    }

    public V getPageView() {
        return pageView;
    }
}
