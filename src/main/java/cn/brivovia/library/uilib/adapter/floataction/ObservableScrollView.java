/*
 * A ScrollView that forwards each scroll change to one optional listener, passing only the new
 * vertical offset; the horizontal offset and the old offsets are dropped.
 */
package cn.brivovia.library.uilib.adapter.floataction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener the vertical offset each time it scrolls.
 */
public class ObservableScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int y);
    }

    /**
     * One listener at a time: setting another replaces it, and setting null stops the reports.
     */
    private OnScrollChangedListener onScrollChangedListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so the view's own scroll handling is done before the listener
        // hears of it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(t);
        }
    }
}
