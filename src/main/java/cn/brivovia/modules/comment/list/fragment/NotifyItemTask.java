package cn.brivovia.modules.comment.list.fragment;

/**
 * Refreshes the adapter row at a fixed index when run, so a caller can post the redraw instead of
 * doing it at once.
 */
final class NotifyItemTask implements Runnable {

    final int position;
    final CommentListFragment fragment;

    NotifyItemTask(CommentListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        fragment.adapter.refreshItem(position);
    }
}
