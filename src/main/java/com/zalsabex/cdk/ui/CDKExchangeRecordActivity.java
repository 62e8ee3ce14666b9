/*
 * Screen that inflates its binding by hand, attaches a CDKExchangeViewModel from the provider and
 * lets it start loading. Records come back through pageData and fill a plain list.
 */
package com.zalsabex.cdk.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.zalsabex.cdk.bean.RecordBean;
import com.zalsabex.cdk.viewModel.CDKExchangeViewModel;
import com.zalsabex.mall.R;
import com.zalsabex.mall.databinding.MallActivityCDKExchangeRecordBinding;

import java.util.ArrayList;
import java.util.List;

import app.feature.cdk.view.CDKExchangeView;

/** The user's CDK exchange records, newest first. */
public class CDKExchangeRecordActivity extends FragmentActivity implements CDKExchangeView {
    private MallActivityCDKExchangeRecordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new MallActivityCDKExchangeRecordBinding(getLayoutInflater().inflate(R.layout.mall_activity_c_d_k_exchange_record, null));
        setContentView(binding.getRoot());
        CDKExchangeViewModel viewModel = ViewModelProviders.of(this).get(CDKExchangeViewModel.class);
        // The view and binding are attached before initModel starts any work, so later replies
        // have a page to reach.
        viewModel.attachUi(this);
        viewModel.setBinding(binding);
        viewModel.initModel(this);
    }

    @Override
    public void pageData(List<RecordBean> list) {
        List<String> rows = new ArrayList<>();
        for (RecordBean record : list) {
            // Each record becomes two lines: the name and key separated by two spaces, then the
            // time.
            rows.add(record.getSkinName() + "  " + record.getCdKey() + "\n" + record.getTime());
        }
        // A new adapter is set on each call, so the list shows only the records passed in last,
        // not a running total.
        binding.listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
