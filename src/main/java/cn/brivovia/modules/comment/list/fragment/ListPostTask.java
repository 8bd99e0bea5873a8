package cn.brivovia.modules.comment.list.fragment;

import java.util.List;

/**
 * Appends one page of comments to the adapter when run, so the page callback can defer the change
 * to the content view's queue.
 */
final class ListPostTask implements Runnable {

    final CommentListPageCallback owner;
    final List list;

    ListPostTask(CommentListPageCallback owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        owner.fragment.adapter.addItems(list);
    }
}
