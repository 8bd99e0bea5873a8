/*
 * Applies the first ranked-comment result to the fragment: it stores the list and, when the list
 * is non-empty, puts it at the top of the adapter.
 */
package cn.brivovia.modules.comment.list.fragment;

import cn.brivovia.library.network.net.model.paging.PagingCallback;

import java.util.List;

/**
 * 处理加载评论榜单
 */
final class CommentListLoadCallback implements PagingCallback {

    final CommentListFragment fragment;

    CommentListLoadCallback(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o, Object ext) {
        List list = (List) o;
        // Runs only while rankList is null; an empty list is stored as well, so it also blocks
        // later results.
        if (fragment.rankList == null) {
            fragment.rankList = list;
            if (fragment.rankList != null && !fragment.rankList.isEmpty()) {
                // Both inserts target index 0 and the divider goes in first, so a three-item list
                // ends up at 0–2 with the divider at 3.
                fragment.adapter.insertItem(fragment.dividerItem, 0);
                fragment.adapter.insertItems(0, list);
            }
        }
    }

    @Override
    public void onFailure(int i, String s) {
    }
}
