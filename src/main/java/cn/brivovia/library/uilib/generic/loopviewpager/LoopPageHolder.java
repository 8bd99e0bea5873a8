/*
 * LoopPagerAdapter calls createView once per instantiated page, then updateView with the real item
 * index and that item's data.
 */
package cn.brivovia.library.uilib.generic.loopviewpager;

import android.content.Context;
import android.view.View;

/**
 * One page of a NGLoopViewPager: it makes its view once, then shows the item of a real position.
 */
public interface LoopPageHolder {
    View createView(Context context);

    void updateView(Context context, int position, Object data);
}
