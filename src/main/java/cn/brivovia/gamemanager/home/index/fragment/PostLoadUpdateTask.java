package cn.brivovia.gamemanager.home.index.fragment;

import java.util.ArrayList;

/**
 * Runs on the fragment handler after a first-page load; the list it passes on no longer holds any
 * prompt panel dropped in the loop.
 */
final class PostLoadUpdateTask implements Runnable {
    final HomeIndexLoadCallback callback;
    final ArrayList list;

    PostLoadUpdateTask(HomeIndexLoadCallback homeIndexRefreshCallback, ArrayList arrayList) {
        this.callback = homeIndexRefreshCallback;
        this.list = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HomeIndexFragment.access$4400(this.callback.fragment);
        HomeIndexFragment.access$4500(this.callback.fragment);
        HomeIndexFragment.access$4600(this.callback.fragment);
        HomeIndexFragment.access$3700(this.callback.fragment, this.list);
    }
}
