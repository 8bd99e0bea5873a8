/*
 * Centered text view with equal padding on all sides; LoadMoreView sets its text.
 */
package cn.brivovia.gamemanager.business.common.ui.list.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** The load-more footer's face: "loading…", "no more" or "tap to retry". */
public class RecyclerLoadMoreAnimView extends TextView {

    public RecyclerLoadMoreAnimView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Converts 12dp to pixels: at density 2.0 the padding is 24px, and the int cast drops any
        // fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }
}
