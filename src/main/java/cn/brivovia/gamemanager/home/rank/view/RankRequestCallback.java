/*
 * Receives the rank tag list and builds RankFragment's tab pages from it. On a non-empty list it
 * shows content, creates the pager adapter, links it to the view pager and tab strip, attaches
 * double-tap detection to the tabs and selects the tab whose orderId matches the fragment's
 * arguments. An empty or missing list shows the empty state and is reported to stats; a failed
 * request shows the error state.
 */
package cn.brivovia.gamemanager.home.rank.view;

import android.os.Bundle;
import android.view.GestureDetector;

import cn.brivovia.gamemanager.home.rank.model.RankTagData;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;

import java.util.ArrayList;
import java.util.List;

final class RankRequestCallback implements RequestManager.ResultCallback {
    final RankFragment fragment;

    RankRequestCallback(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultBundle) {
        // Results that arrive after the fragment is detached are dropped, since the child fragment
        // manager and views need a live host.
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            return;
        }
        ArrayList tags = resultBundle.getParcelableArrayList("bundle_data");
        if (tags != null && !tags.isEmpty()) {
            fragment.stateView.setState(NGStateView.ContentState.CONTENT, null);
            if (tags != null) {
                int orderId = 0;
                final Bundle arguments = fragment.getBundleArguments();
                if (arguments != null) {
                    // orderId 0, the default, means no tab is preselected.
                    orderId = arguments.getInt("orderId", 0);
                }
                fragment.pagerAdapter = fragment.new RankTagPagerAdapter(fragment.getChildFragmentManager(), (List<RankTagData>) tags);
                fragment.viewPager.setAdapter(fragment.pagerAdapter);
                // Keeps one page on each side of the current tab alive.
                fragment.viewPager.setOffscreenPageLimit(1);
                fragment.tabLayout.setupWithViewPager(fragment.viewPager);

                final GestureDetector doubleTap = new GestureDetector(fragment.getContext(), new RankDoubleTapListener(fragment));
                // Every tab touch goes through the detector, but the listener returns false, so
                // the tab strip also handles the touch itself.
                fragment.tabLayout.setOnTouchListener((view, event) -> doubleTap.onTouchEvent(event) && false);
                int i;
                // Example: orderId 5 with tag orderIds 3, 5, 7 selects the tab at index 1 and
                // stops; a match at index 0 leaves the pager on its first tab.
                if (orderId != 0) {
                    for (i = 0; i < tags.size(); i++) {
                        RankTagData rankTagData = (RankTagData) tags.get(i);
                        if (orderId == rankTagData.orderId) {
                            if (i != 0) {
                                fragment.viewPager.setCurrentItem(i);
                                break;
                            }
                        }
                    }
                }
            }
            return;
        }
        // Reached only when the tag list is missing or empty.
        fragment.stateView.setState(NGStateView.ContentState.EMPTY, null);
        StatTracker.getInstance().addStat("rank_tag_list_empty", "");

    }

    @Override
    public final void onRequestError(Request request, Bundle resultData, int errorType, int mgrErrorType, String error) {
        fragment.stateView.setState(NGStateView.ContentState.ERROR, null);
    }
}
