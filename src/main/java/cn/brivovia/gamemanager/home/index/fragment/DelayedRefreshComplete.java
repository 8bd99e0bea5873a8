/*
 * Ends the pull-to-refresh animation. HomeIndexLoadCallback posts it 1500 ms after a successful
 * load, while a failed load ends the animation at once.
 */
package cn.brivovia.gamemanager.home.index.fragment;

final class DelayedRefreshComplete implements Runnable {
    final HomeIndexLoadCallback callback;

    DelayedRefreshComplete(HomeIndexLoadCallback homeIndexRefreshCallback) {
        this.callback = homeIndexRefreshCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.fragment.ptrFrameLayout.refreshComplete();
    }
}
