/*
 * Builds the tab title views for the game list. The navigator asks for the count and then one view
 * per index, and each view's selected state picks its colour. Clicks go to an optional listener by
 * index; nothing in this class changes the selection itself.
 */
package app.feature.mall.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obvadex.app.library.magictablayout.main.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.zalsabex.mall.bean.GameTitleBean;

import java.util.List;

/** One title per game; the selected title shows in orange. */
public class GameTitleNavigatorAdapter extends CommonNavigatorAdapter {
    public interface OnTabClickListener {
        void onTabSelected(int position);
    }

    private final List<GameTitleBean.DataBean> titles;
    private OnTabClickListener onTabClickListener;

    public GameTitleNavigatorAdapter(List<GameTitleBean.DataBean> titles) {
        this.titles = titles;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs instead of failing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public View getTitleView(Context context, int index) {
        TextView title = new TextView(context);
        title.setText(titles.get(index).getTitle());
        title.setGravity(Gravity.CENTER);
        title.setPadding(30, 0, 30, 0);
        // A state list takes the first entry that matches. The selected entry must therefore come
        // before the empty catch-all, or every title would stay grey.
        title.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFFFF6D00, 0xFF616161}));
        // The listener is read at click time, so it can be set after the views are built. The
        // index is fixed when the view is made.
        title.setOnClickListener(v -> {
            if (onTabClickListener != null) {
                onTabClickListener.onTabSelected(index);
            }
        });
        return title;
    }
}
