/*
 * A LinearLayout that expands or collapses by visibility alone, with no animation.
 */
package cn.brivovia.gamemanager.download.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row whose content folds away: collapsed it is gone, expanded it shows.
 */
public class LinearLayoutExpandableLayout extends LinearLayout {

    public LinearLayoutExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        // GONE, not INVISIBLE, so a collapsed row takes no space in its parent's layout.
        setVisibility(expanded ? View.VISIBLE : View.GONE);
    }
}
