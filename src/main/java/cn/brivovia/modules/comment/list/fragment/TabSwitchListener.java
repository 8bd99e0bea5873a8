/*
 * Reacts to the notice header's tab bar. Selecting a tab stores its value as the adapter sort
 * type, reloads comments and records a statistic. A reload request reruns loadData with the
 * fragment's current game, category and source.
 */
package cn.brivovia.modules.comment.list.fragment;

import cn.brivovia.modules.comment.list.adapter.CommentListAdapter;
import cn.brivovia.modules.comment.list.header.CommentNoticeViewHolder;
import cn.brivovia.library.stat.tracker.StatTracker;

/**
 * 评论标签切换的监听器
 */
final class TabSwitchListener implements CommentNoticeViewHolder.OnTabListener {

    final CommentListFragment fragment;

    TabSwitchListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload() {
        fragment.loadData(fragment.gameId, fragment.category, fragment.source);
    }

    @Override
    public void onTabSelected(int integer) {
        ((CommentListAdapter) fragment.getDataAdapter()).sortType = integer;
        fragment.reloadComments();
        // A value of 1 is logged as the hot tab and any other value as the new tab.
        StatTracker.getInstance().addStat(integer == 1 ? "tab_hot" : "tab_new", "yxpllb", String.valueOf(fragment.gameId));
    }

}
