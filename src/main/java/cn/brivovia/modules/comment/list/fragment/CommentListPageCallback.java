/*
 * Handles each loaded page of comments: the items are appended to the adapter through the content
 * view's message queue, and the load-more footer is switched to has-more, no-more or error.
 */
package cn.brivovia.modules.comment.list.fragment;

import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.modules.comment.list.adapter.CommentListAdapter;

import java.util.List;

/**
 * 处理分页的评论列表回调
 */
final class CommentListPageCallback implements PagingCallback {

    final CommentListFragment fragment;

    CommentListPageCallback(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o, Object ext) {
        List list = (List) o;
        // Appending is posted, so the footer state below is chosen before these items reach the
        // adapter.
        fragment.contentView.post(new ListPostTask(this, list));
        if (((CommentListAdapter) fragment.getDataAdapter()).hasNextPage()) {// 有下一页
            fragment.showHasMore();
        } else {
            fragment.showNoMore();
        }
    }

    @Override
    public void onFailure(int i, String s) {
        fragment.showLoadMoreError();
    }
}
