/*
 * Dismisses the shared comment popup menu whenever the list moves vertically.
 */
package cn.brivovia.modules.comment.list.fragment;

import android.support.v7.widget.RecyclerView;
import cn.brivovia.modules.comment.view.CommentPopupMenu;

/**
 * 用户滑动评论列表时，关闭评论弹出菜单
 */
final class CommentScrollDismissListener extends RecyclerView.OnScrollListener {

    final CommentListFragment fragment;

    CommentScrollDismissListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only vertical movement counts; scroll events with a dy of 0 leave the menu open.
        if (dy != 0) {
            CommentPopupMenu.getInstance().dismiss();
        }
    }
}
