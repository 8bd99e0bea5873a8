/*
 * Runnable posted by RankGameListFragment.scrollToTop that jumps its list to the first row without
 * smooth scrolling.
 */
package cn.brivovia.gamemanager.home.rank.view;

final class ScrollToTopTask implements Runnable {
    final RankGameListFragment fragment;
    ScrollToTopTask(RankGameListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.listView.scrollToPosition(0);
    }
}
