/*
 * Gives SlideShowPageIndicator's setCount and setCurrentItem page-count and current-page names,
 * passing each value through unchanged.
 */
package cn.brivovia.library.uilib.generic;

import android.content.Context;
import android.util.AttributeSet;

import cn.brivovia.gamemanager.yz.biz.slidingmenu.SlideShowPageIndicator;

/**
 * The dots under a banner or gallery: one per page, the current one marked.
 */
public class PageIndicator extends SlideShowPageIndicator {

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int count) {
        setCount(count);
    }

    public void setCurrentPage(int page) {
        setCurrentItem(page);
    }
}
