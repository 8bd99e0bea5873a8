package cn.brivovia.library.uilib.adapter.toolbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sub toolbar of a page with a picture header: it starts transparent with light icons and
 * turns solid as the page scrolls (applyAlpha).
 */
public class LightSubToolBar extends SubToolBar {

    public LightSubToolBar(Context context) {
        this(context, null);
    }

    public LightSubToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightSubToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAlpha(0);
    }
}
