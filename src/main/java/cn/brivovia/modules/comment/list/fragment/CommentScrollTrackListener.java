/*
 * Reports each vertical scroll step of the comment list to the fragment's scrollObserver as a
 * direction flag, logging the raw delta first. It does nothing unless the list uses a
 * LinearLayoutManager and an observer is set.
 */
package cn.brivovia.modules.comment.list.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import cn.brivovia.library.stat.log.StatLog;

/**
 * 跟踪评论列表的滑动增量，并把滑动方向通知给 scrollObserver
 */
final class CommentScrollTrackListener extends RecyclerView.OnScrollListener {

    final CommentListFragment fragment;

    CommentScrollTrackListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            if (fragment.scrollObserver != null) {
                StatLog.debug("GameDetail### " + dy);
                // True only for a positive dy; a dy of 0 or less is reported as false.
                fragment.scrollObserver.onScroll(dy > 0);
            }
        }
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

}
