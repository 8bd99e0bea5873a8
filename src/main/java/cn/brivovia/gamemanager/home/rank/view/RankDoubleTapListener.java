/*
 * Gesture callback for the rank tab strip: a double tap scrolls the game list of the selected tab
 * to its top. It finds the list fragment by pager position in the adapter's fragments record,
 * which getItem fills as pages are created.
 */
package cn.brivovia.gamemanager.home.rank.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class RankDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final RankFragment fragment;
    RankDoubleTapListener(RankFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (fragment.pagerAdapter != null) {
            RankFragment.RankTagPagerAdapter adapter = fragment.pagerAdapter;
            int position = fragment.viewPager.getCurrentItem();
            // Positions whose page was never created are null or past the end of the record, so
            // they are skipped.
            if (position >= 0 && position < adapter.fragments.size() && adapter.fragments.get(position) != null) {
                RankGameListFragment listFragment = (RankGameListFragment) adapter.fragments.get(position);
                listFragment.scrollToTop();
            }
        }
        return true;
    }
}
