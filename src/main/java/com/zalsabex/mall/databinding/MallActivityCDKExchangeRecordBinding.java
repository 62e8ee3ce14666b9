/*
 * Looks up the ListView of the exchange-record layout once, at construction, so callers reach it
 * as a field instead of searching the view tree.
 */
package com.zalsabex.mall.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.zalsabex.mall.R;

/** Binding of mall_activity_c_d_k_exchange_record. */
public class MallActivityCDKExchangeRecordBinding extends ViewDataBinding {
    public final ListView listView;

    public MallActivityCDKExchangeRecordBinding(View root) {
        super(root);
        listView = root.findViewById(R.id.listView);
    }
}
