/*
 * Loads the user's exchange records once and hands them to the page view. initModel creates a
 * CDKModel, registers this object as its listener, and requests page 1 with a page size of 1000.
 * The model's result comes back through onLoadFinish, which passes any List to refreshPage.
 */
package com.zalsabex.cdk.viewModel;

import android.content.Context;

import com.obvadex.base.model.IModelListener;
import com.obvadex.base.viewmodel.MvmBaseViewModel;
import com.zalsabex.cdk.bean.RecordBean;
import com.zalsabex.mall.databinding.MallActivityCDKExchangeRecordBinding;

import app.common.base.model.BaseModel;
import app.feature.cdk.model.CDKModel;
import app.feature.cdk.view.CDKExchangeView;

import java.util.List;

/**
 * exchange页面viewModel类
 */
public class CDKExchangeViewModel extends MvmBaseViewModel<CDKExchangeView, CDKModel> implements IModelListener {
    public MallActivityCDKExchangeRecordBinding mBinding;

    public CDKExchangeViewModel() {
    }

    @Override
    public void initModel(Context context) {
        model = new CDKModel();
        model.register(this);
        model.requestExchangeRecords(1, 1000);

    }

    /**
     * Only List results are acted on. Any other result type is ignored, and failure and completion
     * callbacks do nothing.
     */
    @Override
    public void onLoadFinish(BaseModel model, Object data) {
        if (data instanceof List) {
            refreshPage((List<RecordBean>) data);
        }

    }

    @Override
    public void onLoadFail(BaseModel model, String msg) {

    }

    @Override
    public void onComplete() {
    }

    public void setBinding(MallActivityCDKExchangeRecordBinding binding) {
        mBinding = binding;
    }

    private void refreshPage(List<RecordBean> list) {
        // Nothing is shown when the view is detached or the list is null. An empty list still
        // reaches the view.
        if (getPageView() != null) {
            if (list != null) {
                getPageView().pageData(list);
            }
        }
    }


}
