/*
 * Callback the records screen implements to receive a parsed list of exchange records.
 */
package app.feature.cdk.view;

import com.zalsabex.cdk.bean.RecordBean;

import java.util.List;

public interface CDKExchangeView {
    void pageData(List<RecordBean> list);
}
