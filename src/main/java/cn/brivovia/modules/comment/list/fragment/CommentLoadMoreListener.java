/*
 * Forwards the list's load-more event to the fragment, which fetches the next page of comments.
 */
package cn.brivovia.modules.comment.list.fragment;

final class CommentLoadMoreListener implements cn.brivovia.library.uilib.adapter.recyclerview.loadmore.LoadMoreListener {

    final CommentListFragment fragment;

    CommentLoadMoreListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadNextPage();
    }
}
