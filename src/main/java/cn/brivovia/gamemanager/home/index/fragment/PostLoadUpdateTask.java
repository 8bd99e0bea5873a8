/*
 * Runs after a successful first-page load and, in order, shows the float notice, loads the
 * floating ad, resets the tool bar and tracks the panels from the loaded list.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import java.util.ArrayList;

final class PostLoadUpdateTask implements Runnable {
    final HomeIndexLoadCallback callback;
    final ArrayList list;

    PostLoadUpdateTask(HomeIndexLoadCallback homeIndexRefreshCallback, ArrayList arrayList) {
        this.callback = homeIndexRefreshCallback;
        this.list = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HomeIndexFragment.showFloatNotify(this.callback.fragment);
        HomeIndexFragment.loadFloatingAd(this.callback.fragment);
        HomeIndexFragment.resetToolBar(this.callback.fragment);
        HomeIndexFragment.trackPanelsShown(this.callback.fragment, this.list);
    }
}
