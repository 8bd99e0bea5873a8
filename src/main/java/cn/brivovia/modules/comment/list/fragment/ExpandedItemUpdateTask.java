package cn.brivovia.modules.comment.list.fragment;

/**
 * Posted per own comment to redraw its row. The stored index is the list index captured when the
 * task was created.
 */
final class ExpandedItemUpdateTask implements Runnable {

    final ExpandStateListener owner;
    final int position;

    ExpandedItemUpdateTask(ExpandStateListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        owner.fragment.adapter.refreshItem(position);
    }
}
