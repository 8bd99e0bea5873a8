/*
 * Header-plus-content layout whose content area can be collapsed and expanded by animation. The
 * toggle and animation listeners in this package read and write its package-private flags and
 * notify its optional listener.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.brivovia.gamemanager.yz.R;

public final class ExpandableLayout extends RelativeLayout {
    Boolean animating = false;
    Integer animDuration;
    public FrameLayout contentLayout;
    public boolean enabled = true;
    Boolean expanded = false;
    public FrameLayout headerLayout;
    /**
     * Optional: it stays null unless set, and the animation listeners skip it while null.
     */
    public OnExpandListener listener;

    public interface OnExpandListener {
        void onCollapsed();

        void onExpanded();
    }

    public ExpandableLayout(Context context) {
        super(context);
        View view = inflate(context, R.layout.view_expandable, this);
        this.headerLayout = (FrameLayout) view.findViewById(R.id.view_expandable_headerlayout);
        this.contentLayout = (FrameLayout) view.findViewById(R.id.view_expandable_contentLayout);
        // The duration comes from the platform's short animation time resource.
        this.animDuration = Integer.valueOf(getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));
    }
}
