/*
 * Requests for the mall page, each a GET through BaseModel.load: game titles, one page of skins,
 * notice lines and the panic-buy banner.
 */
package app.feature.mall.model;

import com.google.gson.reflect.TypeToken;
import com.zalsabex.mall.bean.GameSkinListBean;
import com.zalsabex.mall.bean.GameTitleBean;
import com.zalsabex.mall.bean.PanicBuyBean;

import java.util.List;

import app.common.base.model.BaseModel;

public class MallModel extends BaseModel {
    public void getGameTitle() {
        load("gameTitles", GameTitleBean.class);
    }

    /** sourceType 1 searches skin names for gameName; otherwise the skins of gameId. */
    public void getGameSkinList(int gameId, int sourceType, String gameName, int page, int pageSize) {
        // All five pairs are always sent. A null gameName goes out as the text "null", because
        // values pass through String.valueOf.
        load("skins", GameSkinListBean.class, "gameId", gameId, "sourceType", sourceType, "gameName", gameName,
                "page", page, "pageSize", pageSize);
    }

    public void getNotifyList(String gameName) {
        // The TypeToken keeps String as the element type, so the listener gets a List of String.
        load("notices", new TypeToken<List<String>>() { }.getType(), "gameName", gameName);
    }

    public void panicbuy() {
        load("panicBuy", PanicBuyBean.class);
    }
}
