/*
 * Gives ViewPager's current-item accessors index names, one page per photo; getCurrentIndex and
 * setCurrentIndex pass straight through to getCurrentItem and setCurrentItem.
 */
package cn.brivovia.sns.user.homepage.widget.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the photo viewer, addressed by photo index.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentIndex() {
        return getCurrentItem();
    }

    public void setCurrentIndex(int index, boolean smoothScroll) {
        setCurrentItem(index, smoothScroll);
    }
}
