/*
 * Runnable that reloads the forum info fragment's data by calling refreshData each time it is run,
 * on whichever thread runs it.
 */
package cn.brivovia.modules.forum.fragment;

final class ForumInfoRefreshRunnable implements Runnable {
    final ForumInfoFragment fragment;

    ForumInfoRefreshRunnable(ForumInfoFragment forumInfoFragment) {
        this.fragment = forumInfoFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.refreshData();
    }
}
