package cn.brivovia.modules.comment.list.fragment;

/**
 * Refreshes one adapter row on the list's message queue. The index is fixed at construction, so it
 * assumes rows have not shifted by run time.
 */
final class ExpandedItemRefreshTask implements Runnable {

    final ExpandStateListener owner;
    final int position;

    ExpandedItemRefreshTask(ExpandStateListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        owner.fragment.adapter.refreshItem(position);
    }
}
