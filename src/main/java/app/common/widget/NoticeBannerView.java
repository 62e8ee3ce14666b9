/*
 * A single TextView that shows a leading icon and all notices joined into one line of text.
 */
package app.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/** One line of notices behind an icon. */
public class NoticeBannerView extends TextView {
    public NoticeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(int resId) {
        // Puts the drawable in the left slot at its own size and replaces any earlier icon.
        setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(resId), null, null, null);
    }

    public void setItemTextSize(int sp) {
        setTextSize(sp);
    }

    public void setSimpleFunctionData(List<String> list) {
        // Joins the notices with four spaces, so ["a", "b"] shows as "a    b". An empty list shows
        // empty text.
        setText(TextUtils.join("    ", list));
    }
}
