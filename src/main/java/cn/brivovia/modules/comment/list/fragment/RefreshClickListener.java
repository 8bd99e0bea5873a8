/*
 * Reloads the comment list when the view is clicked; clicks reach this class through the base
 * listener's onViewClick hook.
 */
package cn.brivovia.modules.comment.list.fragment;

import android.view.View;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadClickListener;

/**
 * 点击后重新加载评论
 */
final class RefreshClickListener extends HomeDownloadClickListener {

    final CommentListFragment fragment;

    RefreshClickListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View view) {
        fragment.reloadComments();
    }
}
