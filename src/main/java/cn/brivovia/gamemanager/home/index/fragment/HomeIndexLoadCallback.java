/*
 * Receives the first page of index panels and rebuilds the fragment's list from it. On success it
 * filters gift prompt panels, swaps the adapter contents, shows content and posts
 * PostLoadUpdateTask for the follow-up work. When the page came from the cache and this was not a
 * pull refresh, it also starts an automatic pull refresh. On failure it only ends timing and
 * refresh state, and shows the error state when no content is shown yet.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.os.SystemClock;

import cn.brivovia.gamemanager.home.index.model.GiftReceivePromptManager;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.PanelGiftReceivePrompt;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;
import cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;

import java.util.ArrayList;
import java.util.Iterator;

final class HomeIndexLoadCallback implements PagingCallback {
    final HomeIndexFragment fragment;
    /**
     * True when the load came from a pull gesture; below, it decides whether the refresh time is
     * saved.
     */
    final boolean fromPullRefresh;

    HomeIndexLoadCallback(HomeIndexFragment homeIndexFragment, boolean fromPullRefresh) {
        this.fragment = homeIndexFragment;
        this.fromPullRefresh = fromPullRefresh;
    }

    @Override // cn.brivovia.library.network.net.model.paging.PagingCallback
    public final void onSuccess(Object result, Object extra) {
        ArrayList<AbsPanelData> arrayList = (ArrayList) result;
        // Results that arrive after the fragment is detached are ignored.
        if (this.fragment.isAdded()) {
            // loadStartTime is reset to 0 after its stat, so only one timing is recorded per
            // start. For example, a start at 1000 and an answer at 2500 record "1500", tagged "1"
            // for success and "0" on failure.
            if (this.fragment.loadStartTime != 0) {
                StatTracker.getInstance().addStat("tab_index_time", String.valueOf(SystemClock.elapsedRealtime() - this.fragment.loadStartTime), "1");
                this.fragment.loadStartTime = 0L;
            }
            if (this.fragment.ptrFrameLayout != null) {
                this.fragment.ptrFrameLayout.postDelayed(new DelayedRefreshComplete(this), 1500);
            }
            this.fragment.isRefreshing = false;
            GiftReceivePromptManager promptManager = GiftReceivePromptManager.getInstance();
            if (arrayList != null && arrayList.size() > 0) {
                // The first gift receive prompt panel is either dropped or handed to the prompt manager
                Iterator<AbsPanelData> it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    AbsPanelData next = it.next();
                    if (next.panelType == 20) {
                        if (promptManager.isPromptShown()) {
                            // The break right after remove is required: using the same iterator
                            // after list.remove would throw ConcurrentModificationException.
                            arrayList.remove(next);
                            break;
                        } else {
                            promptManager.setPrompt((PanelGiftReceivePrompt) next);
                        }
                    }
                }
            }
            // Clearing and appending run with autoNotify off, and a single notifyDataSetChanged
            // then covers the whole swap.
            this.fragment.indexAdapter.autoNotify = false;
            this.fragment.indexAdapter.clear();
            this.fragment.indexAdapter.appendItems(arrayList);
            this.fragment.indexAdapter.autoNotify = true;
            this.fragment.indexAdapter.notifyDataSetChanged();
            this.fragment.stateView.setState(NGStateView.ContentState.CONTENT);
            if (!this.fragment.pageLoader.hasMorePages()) {
                this.fragment.indexAdapter.appendItems(new ArrayList());
            }
            // The float notice, floating ad, tool bar reset and panel tracking run later on the
            // handler, after the list is in place.
            this.fragment.handler.post(new PostLoadUpdateTask(this, arrayList));
            // Pull refreshes, or a page not shown from the cache, save the refresh time in epoch
            // milliseconds and stop here; otherwise isRefreshing is set again.
            if (this.fromPullRefresh || !this.fragment.isShowingCache()) {
                AppEnvironment.getInstance().getPreferences().putLong("prefs_key_home_last_refresh_time", System.currentTimeMillis());
                return;
            }
            this.fragment.ptrFrameLayout.autoRefresh(true);
            this.fragment.isRefreshing = true;
        }
    }

    @Override // cn.brivovia.library.network.net.model.paging.PagingCallback
    public final void onFailure(int errorCode, String errorMessage) {
        if (this.fragment.isAdded()) {
            if (this.fragment.loadStartTime != 0) {
                StatTracker.getInstance().addStat("tab_index_time", String.valueOf(SystemClock.elapsedRealtime() - this.fragment.loadStartTime), "0");
                this.fragment.loadStartTime = 0L;
            }
            if (this.fragment.ptrFrameLayout != null) {
                this.fragment.ptrFrameLayout.refreshComplete();
            }
            this.fragment.isRefreshing = false;
            // Content already on screen stays visible; ERROR replaces only other states.
            if (this.fragment.stateView.getState() != NGStateView.ContentState.CONTENT) {
                this.fragment.stateView.setState(NGStateView.ContentState.ERROR);
            }
        }
    }
}
