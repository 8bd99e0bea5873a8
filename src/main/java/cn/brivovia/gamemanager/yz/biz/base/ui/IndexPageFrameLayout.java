package cn.brivovia.gamemanager.yz.biz.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * MainActivity's page container. Enabling its refresh state (on start and when the network
 * comes back) lays the pages it holds out again.
 */
public class IndexPageFrameLayout extends FrameLayout {

    public IndexPageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshStateEnable(boolean enabled) {
        if (enabled) {
            requestLayout();
        }
    }
}
