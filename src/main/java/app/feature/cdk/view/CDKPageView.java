/*
 * Callbacks the CDK fragment implements. One takes item rows to show, and one takes an item's
 * binding for the guide.
 */
package app.feature.cdk.view;

import com.zalsabex.cdk.bean.CDKPageBean;
import com.zalsabex.mall.databinding.MallCdkAdapterItemLayoutBinding;

import java.util.List;

public interface CDKPageView {
    void showSkinList(List<CDKPageBean.SkinListBean> data);

    void guide(MallCdkAdapterItemLayoutBinding bind);
}
