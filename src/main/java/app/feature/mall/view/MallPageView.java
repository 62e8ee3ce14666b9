/*
 * Callback the mall page implements to receive the list of game titles.
 */
package app.feature.mall.view;

import com.zalsabex.mall.bean.GameTitleBean;

import java.util.List;

public interface MallPageView {
    void onGameTitlesLoaded(List<GameTitleBean.DataBean> gameList);
}
