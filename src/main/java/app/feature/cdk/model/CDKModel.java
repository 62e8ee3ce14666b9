/*
 * Requests for the CDK page. Each call is a GET through BaseModel.load, and the registered
 * listener receives the parsed reply.
 */
package app.feature.cdk.model;

import com.google.gson.reflect.TypeToken;
import com.zalsabex.cdk.bean.CDKPageBean;
import com.zalsabex.cdk.bean.RecordBean;

import java.util.List;
import java.util.Map;

import app.common.base.model.BaseModel;

public class CDKModel extends BaseModel {
    public void cdkPageInfo(int pageSize, int pageNum, int exchangeType) {
        // Pairs go out in the order written. For example, (10, 1, 2) gives
        // cdkPage?pageSize=10&pageNum=1&exchangeType=2.
        load("cdkPage", CDKPageBean.class, "pageSize", pageSize, "pageNum", pageNum, "exchangeType", exchangeType);
    }

    /** The server adds the diamonds and replies with page 1. */
    public void receiveDiamonds() {
        load("receiveDiamonds", CDKPageBean.class);
    }

    public void payOrder(String payId, String prepayId, int goodsInfoId, String partnerId) {
        // The reply is read into a plain Map, so the listener gets Gson's generic map of the JSON.
        load("payOrder", Map.class, "payId", payId, "prepayId", prepayId, "goodsInfoId", goodsInfoId, "partnerId", partnerId);
    }

    public void requestExchangeRecords(int page, int size) {
        // The TypeToken keeps the element type, so the listener gets a List of RecordBean rather
        // than a list of maps.
        load("records", new TypeToken<List<RecordBean>>() { }.getType(), "page", page, "size", size);
    }
}
