/*
 * Supplies the tab count and builds one title view per index for CommonNavigator.
 */
package com.obvadex.app.library.magictablayout.main.buildins.commonnavigator.abs;

import android.content.Context;
import android.view.View;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract View getTitleView(Context context, int index);
}
