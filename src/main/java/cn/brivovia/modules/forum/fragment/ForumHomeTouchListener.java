/*
 * Item touch listener that watches gestures on the forum home list without consuming them, so that
 * it can show a guide after a downward drag. A down event stores its y in the fragment's
 * touchDownY. An up or cancel with a larger y counts as a downward drag. guideShown is set from
 * tryShowGuide's result, so a false return lets a later drag try again.
 */
package cn.brivovia.modules.forum.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.modules.forum.helper.ForumFormatter;

final class ForumHomeTouchListener implements RecyclerView.OnItemTouchListener {
    final ForumHomeFragment fragment;

    ForumHomeTouchListener(ForumHomeFragment forumHomeFragment) {
        this.fragment = forumHomeFragment;
    }

    @Override // android.support.v7.widget.RecyclerView.OnItemTouchListener
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // The down position is kept so a later up or cancel can tell the drag direction.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.fragment.touchDownY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A downward drag may trigger the guide once
                if (!this.fragment.guideShown && this.fragment.touchDownY < motionEvent.getY()) {
                    this.fragment.guideShown = ForumFormatter.tryShowGuide(EventCenter.getInstance().getEnvironment().getCurrentActivity());
                    break;
                }
        }
        // Returning false never claims the gesture, so the list keeps scrolling and handling
        // clicks as usual.
        return false;
    }

    @Override // android.support.v7.widget.RecyclerView.OnItemTouchListener
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override // android.support.v7.widget.RecyclerView.OnItemTouchListener
    public final void onRequestDisallowInterceptTouchEvent(boolean z) {
    }
}
